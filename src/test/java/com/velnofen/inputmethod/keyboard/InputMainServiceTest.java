package com.velnofen.inputmethod.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvadex.lovechat.keyboard.view.ImCandidateWordsSimpleView;
import com.syvadex.lovechat.keyboard.view.ImKbDigitView;
import com.syvadex.lovechat.keyboard.view.ImKbEnView;
import com.syvadex.lovechat.keyboard.view.ImKbInputSettingView;
import com.syvadex.lovechat.keyboard.view.ImKbPY26keysView;
import com.syvadex.lovechat.keyboard.view.ImKbSymbolView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.util2.MmkvStore;
import app.keyboard.ui.KeyboardManager;
import core.service.InputViewHolder;
import keyboard.input.KeyboardMode;

@RunWith(RobolectricTestRunner.class)
public class InputMainServiceTest {

    @After
    public void reset() {
        // The store outlives a test's app data: its values must not reach the next test.
        MmkvStore.INSTANCE.clearAll2();
    }

    @Test
    public void englishLettersWithShiftCommitToTheEditor() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KeyboardMode.modeCodeMinus5);
        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbEnView);

        host.tap(KeyboardMode.modeCodeMinus8);
        host.tap('H');
        host.tap(KeyboardMode.modeCodeMinus8);
        host.tap('i');

        assertEquals("Hi", host.text());
    }

    @Test
    public void strokeKeysComposeAndCommitACandidate() {
        KeyboardHost host = KeyboardHost.start();
        KeyboardManager.getInstance().switchKeyboard(KeyboardMode.KeyType.BH);

        host.tap('1');
        host.tap('2');
        assertEquals("一丨", host.text());
        assertEquals("地", candidate(host, 0).getText().toString());

        host.click(candidate(host, 0));
        assertEquals("地", host.text());
        assertEquals(View.GONE, strip(host).getVisibility());
    }

    @Test
    public void pinyinKeysComposeAndCommitACandidate() {
        KeyboardHost host = KeyboardHost.start();
        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbPY26keysView);

        host.tap('n');
        host.tap('i');
        assertEquals("ni", host.text());

        host.click(candidate(host, 0));
        assertEquals("你", host.text());
    }

    @Test
    public void allCandidatesPanelCommitsItsChoiceAndCloses() {
        KeyboardHost host = KeyboardHost.start();
        host.tap('n');
        host.tap('i');
        host.click(InputViewHolder.getInputView().findViewById(R.id.more_candidate));
        RecyclerView all = KeyboardManager.getInstance().getCurrentView().findViewById(R.id.right_view);

        host.click(all.getChildAt(1));

        assertEquals("泥", host.text());
        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbPY26keysView);
        assertEquals(View.GONE, strip(host).getVisibility());
    }

    @Test
    public void pinyinNineKeysComposeAndCommitACandidate() {
        KeyboardHost host = KeyboardHost.start();
        KeyboardManager.getInstance().switchKeyboard(KeyboardMode.KeyType.PY9);

        host.tap('6');
        host.tap('4');
        assertEquals("ni", host.text());

        host.click(candidate(host, 0));
        assertEquals("你", host.text());
    }

    @Test
    public void deleteWhileComposingTakesBackAnEngineKey() {
        KeyboardHost host = KeyboardHost.start();
        host.tap('n');
        host.tap('i');

        host.tap(KeyboardMode.modeCodeMinus2);
        assertEquals("n", host.text());
        host.tap(KeyboardMode.modeCodeMinus2);
        assertEquals("", host.text());
        assertEquals(View.GONE, strip(host).getVisibility());
    }

    @Test
    public void enterWhileComposingCommitsTheLettersAsTyped() {
        KeyboardHost host = KeyboardHost.start();
        for (char c : "nihao".toCharArray()) {
            host.tap(c);
        }
        host.tap(KeyboardMode.modeCodeMinus7);

        assertEquals("nihao", host.text());
        assertEquals(View.GONE, strip(host).getVisibility());
    }

    @Test
    public void digitPanelCommitsDigitsAndGoesBack() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KeyboardMode.modeCodeMinus4);
        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbDigitView);

        host.tap('4');
        host.tap('2');
        host.tap(KeyboardMode.modeCodeMinus9);

        assertEquals("42", host.text());
        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbPY26keysView);
    }

    @Test
    public void symbolPanelCommitsASymbolAndCloses() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KeyboardMode.modeCodeMinus3);
        View panel = KeyboardManager.getInstance().getCurrentView();
        assertTrue(panel instanceof ImKbSymbolView);

        RecyclerView symbols = panel.findViewById(R.id.right_view);
        host.click(symbols.getChildAt(2));

        assertEquals("。", host.text());
        assertNull(KeyboardManager.getInstance().getPanelType());
        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbPY26keysView);
    }

    @Test
    public void deleteRemovesTheLastLetter() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KeyboardMode.modeCodeMinus5);
        host.tap('o');
        host.tap('k');

        host.tap(KeyboardMode.modeCodeMinus2);
        assertEquals("o", host.text());
    }

    @Test
    public void longPressOffersAlternatesAndCommitsTheOneDraggedTo() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KeyboardMode.modeCodeMinus5);

        // 'a' offers "a~A" with "~" chosen; one item to the right is "A".
        Keyboard.Key key = host.press('a');
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        int item = (int) (24 * host.service.getResources().getDisplayMetrics().density);
        host.touch(host.keyboardView(), MotionEvent.ACTION_MOVE, x, y);
        host.touch(host.keyboardView(), MotionEvent.ACTION_MOVE, x + item, y);
        host.touch(host.keyboardView(), MotionEvent.ACTION_UP, x + item, y);

        assertEquals("A", host.text());
    }

    @Test
    public void longPressCancelledLeavesTheNextTapToTheKeyboard() {
        KeyboardHost host = KeyboardHost.start();
        host.tap(KeyboardMode.modeCodeMinus5);

        Keyboard.Key key = host.press('a');
        host.touch(host.keyboardView(), MotionEvent.ACTION_CANCEL, key.x + key.width / 2f, key.y + key.height / 2f);
        host.tap('b');

        assertEquals("b", host.text());
    }

    @Test
    public void toolbarSwitchesTheInputModeAndTheKeyboardStartsOnItNextTime() {
        KeyboardHost host = KeyboardHost.start();
        View input = InputViewHolder.getInputView();
        host.click(input.findViewById(R.id.ll_input_model));
        View panel = KeyboardManager.getInstance().getCurrentView();
        assertTrue(panel instanceof ImKbInputSettingView);

        RecyclerView modes = panel.findViewById(R.id.recycler_view);
        host.click(modes.getChildAt(3));

        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbEnView);
        assertEquals("英", ((TextView) input.findViewById(R.id.tv_input_model)).getText().toString());

        KeyboardHost.start();
        assertTrue(KeyboardManager.getInstance().getCurrentView() instanceof ImKbEnView);
    }

    private static ImCandidateWordsSimpleView strip(KeyboardHost host) {
        return InputViewHolder.getInputView().findViewById(R.id.candidateWordsView);
    }

    private static TextView candidate(KeyboardHost host, int index) {
        ShadowLooper.idleMainLooper();
        RecyclerView words = strip(host).findViewById(R.id.recycler_view);
        return (TextView) words.getChildAt(index);
    }
}
