package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.vip.message.MessageStore;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.server.LocalServer;
import com.syvadex.lovechat.mine.activity.MessageActivity;
import com.velnofen.inputmethod.user.message.Mesage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Test
    public void storedMessagesAreListedNewestFirst() {
        LocalServer.start();
        MessageStore.INSTANCE.saveMessage(new Mesage("1", 1, "会员已开通", 1_700_000_000_000L, 0L));
        MessageStore.INSTANCE.saveMessage(new Mesage("2", 2, "隐私政策已更新", 1_700_000_060_000L, 0L));

        MessageActivity activity = MineRoutes.open("/mine/MessageActivity", MessageActivity.class);

        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // the server's notices are listed too
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_msg_content)).getText().toString());
        }
        assertTrue(texts.toString(), texts.indexOf("隐私政策已更新") >= 0 && texts.indexOf("隐私政策已更新") < texts.indexOf("会员已开通"));
    }
}
