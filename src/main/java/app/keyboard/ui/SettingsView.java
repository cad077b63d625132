/*
 * Keyboard panel that shows the user's name, avatar and VIP state above a menu of eight settings
 * entries, each of which either opens the launcher activity with a key_action extra or switches
 * the keyboard to another panel. After inflation, onFinishInflate binds the views, pads the sides
 * on phones, then builds the menu with initMenuList and fills the header with refreshUserInfo;
 * both need the binding. The panel is always measured to a fixed size taken from KeyboardSizeUtils
 * for the SETTING type. The back button and VIP image go through onClick behind a 500 ms throttle,
 * while menu taps go to the adapter's item listener. The show, hide, destroy and config callbacks
 * do nothing.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velnofen.inputmethod.keyboard.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import lib.ui.widget.BaseKeyboardView;
import app.ime.common.util.DensityUtils;
import app.keyboard.util.ViewClickHelper;
import app.toast.ToastUtil;
import keyboard.input.KeyboardMode;
import keyboard.input.KeyboardSizeUtils;
import app.keyboard.binding.SettingBinding;
import keyboard.popup.AppUtils;
import app.onboarding.dialog.ProductInfo;
import app.config.model.ViewControlKt;
import app.user.session.UserManager;
import app.keyboard.stats.StatisticsReporter;
import app.vip.report.VipTabReporter;
import app.util2.MmkvStore;
import app.util3.DateUtils2;

public class SettingsView extends BaseKeyboardView implements PanelContract.KeyboardPanel, View.OnClickListener {
    /**
     * Menu item ids: createMenuItems tags each entry with one, and initMenuList's click listener
     * switches on them.
     */
    private final static int ITEM_SKIN = 0x01;
    private final static int ITEM_COURSE = 0x02;
    private final static int ITEM_SET = 0x03;
    private final static int ITEM_VOICE_READ = 0x04;
    private final static int ITEM_SOUND = 0x05;
    private final static int ITEM_VIBRATION = 0x06;
    private final static int ITEM_YOUTH = 0x07;
    private final static int ITEM_UPDATE = 0x08;

    private SettingBinding binding;
    /**
     * Panel width at index 0 and height at index 1, read once in the constructor; onMeasure and
     * the phone padding use it.
     */
    private int[] screenSize;

    public SettingsView(Context context) {
        this(context, null);
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenSize = KeyboardSizeUtils.getKeyLayoutSizes(context, KeyboardMode.KeyType.SETTING);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConfigChanged(Map<String, Object> configMap) {
    }

    private void refreshUserInfo() {
        // Every call starts from the logged-out look, so nothing from an earlier state is left
        // behind when the user is not logged in.
        binding.vipExpireText.setVisibility(View.GONE);
        binding.userHeaderImage.setDefaultImage(R.mipmap.ic_user_default_head);
        binding.usernameText.setText("请登录");
        binding.joinVipImage.setImageResource(R.mipmap.img_keyboard_goto_login);
        UserManager userManager = UserManager.INSTANCE;
        if (userManager.isLoggedIn()) {
            // The VIP default avatar is set first and stays unless a figure URL is present to
            // load.
            if (userManager.isVipActive()) {
                binding.userHeaderImage.setDefaultImage(R.mipmap.ic_user_vip_default_head);
                binding.vipFlagImage.setVisibility(View.VISIBLE);
            }
            ProductInfo userInfo = userManager.getCurrentUser();
            // Only the first entry in the user list is shown.
            if (userInfo != null && userInfo.getUsers() != null && !userInfo.getUsers().isEmpty()) {
                binding.usernameText.setText(userInfo.getUsers().get(0).getNickName());
                if(!TextUtils.isEmpty(userInfo.getUsers().get(0).getFigureUrl())){
                    binding.userHeaderImage.loadImage(userInfo.getUsers().get(0).getFigureUrl());
                }
            }
            if (userManager.isVipActive()) {
                binding.vipExpireText.setVisibility(View.VISIBLE);
                // Expiry time in millis is formatted as year-month-day, followed by a fixed
                // suffix.
                binding.vipExpireText.setText(DateUtils2.format(new Date(userManager.getExpireMillis()), "yyyy-MM-dd") + "到期");
                binding.joinVipImage.setImageResource(R.mipmap.img_keyboard_add_vip);
            } else {
                binding.joinVipImage.setImageResource(R.mipmap.img_keyboard_join_vip);
            }
            // When isModernControl is true, the VIP button is hidden whatever the VIP state.
            if(ViewControlKt.isModernControl()){
                binding.joinVipImage.setVisibility(View.GONE);
            }
        }

        // Listeners are attached whatever the login state; a tap passes through a 500 ms throttle
        // before reaching onClick.
        ThrottledClickListener clickListener = new ThrottledClickListener(this);
        ViewClickHelper.setClickListener(binding.backButton, 500L, clickListener);
        ViewClickHelper.setClickListener(binding.joinVipImage, 500L, clickListener);
        ViewClickHelper.setClickListener(this, 500L, clickListener);
    }

    private void initMenuList(){
        List<MenuItem> menuItems = createMenuItems();
        // Tablets get a three-column grid with spacing around each item; phones get a single
        // horizontal row.
        if (AppUtils.INSTANCE.isTablet(getContext())) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    outRect.top = DensityUtils.dpToPx(getContext(), 20);
                    outRect.left = DensityUtils.dpToPx(getContext(), 15);
                    outRect.right = DensityUtils.dpToPx(getContext(), 15);

                    // Number of rows rounded up: 8 items give 8/3 = 2 plus 1 for the remainder, so
                    // 3 rows; positions 6 and 7 fall in row 6/3+1 = 3 and get the extra bottom
                    // space.
                    int lastRow = (menuItems.size() / 3) + (menuItems.size() % 3 > 0 ? 1 : 0);
                    if ((position / 3) + 1 == lastRow) {
                        outRect.bottom = DensityUtils.dpToPx(getContext(), 30);
                    }
                }
            });
        }else{
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // First item gets 40 dp on the left, the last gets 20 dp left and 40 dp right,
                    // and the rest 20 dp left; with eight items position 7 is the last.
                    if(position==0){
                        outRect.left = DensityUtils.dpToPx(getContext(), 40);
                    }else if(position==menuItems.size()-1){
                        outRect.right = DensityUtils.dpToPx(getContext(), 40);
                        outRect.left = DensityUtils.dpToPx(getContext(), 20);
                    }else{
                        outRect.left = DensityUtils.dpToPx(getContext(), 20);
                    }
                }
            });

        }

        MenuAdapter menuAdapter = new MenuAdapter(menuItems);
        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemId) {
                switch (itemId){
                    case ITEM_SKIN:
                        // Launcher routes use NEW_TASK, which Android requires when an activity is
                        // started from a non-activity context, plus CLEAR_TASK to clear the task
                        // the activity is started into.
                        ARouter.getInstance()
                                .build("/app/LauncherActivity")
                                .withString("key_action", "skin")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                        StatisticsReporter.INSTANCE.reportClick("Keyboard_Set", "Skin");
                        break;
                    case ITEM_COURSE:
                        ARouter.getInstance()
                                .build("/app/LauncherActivity")
                                .withString("key_action", "course")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                        StatisticsReporter.INSTANCE.reportClick("Keyboard_Set", "Course");
                        break;
                    case ITEM_SET:
                        ARouter.getInstance()
                                .build("/app/LauncherActivity")
                                .withString("key_action", "set")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                        StatisticsReporter.INSTANCE.reportClick("Keyboard_Set", "Set");
                        break;
                    case ITEM_VOICE_READ:
                        // Voice read is refused while the stored youth-mode flag is true: a toast
                        // is shown and the method returns before any report.
                        boolean isOpenYouth = MmkvStore.INSTANCE.getBoolean("key_youth_mode_state",false);
                        if(isOpenYouth){
                            ToastUtil.show(view.getContext(), "关闭青年模式，才能使用语音点读功能");
                            return;
                        }
                        KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.TTSSETTING);
                        StatisticsReporter.INSTANCE.reportClick("Keyboard_Set", "VoiceRead");
                        break;
                    case ITEM_SOUND:
                        KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.VOICESETTING);
                        StatisticsReporter.INSTANCE.reportClick("Keyboard_Set", "Sound");
                        break;
                    case ITEM_VIBRATION:
                        KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.SHAKESETTING);
                        StatisticsReporter.INSTANCE.reportClick("Keyboard_Set", "Vibration_Sound");
                        break;
                    case ITEM_YOUTH:
                        // Unlike the other entries, the youth entry reports no click.
                        KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.YOUTHSETTING);
                        break;
                    case ITEM_UPDATE:
                        ARouter.getInstance()
                                .build("/app/LauncherActivity")
                                .withString("key_action", "upgrade")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                        StatisticsReporter.INSTANCE.reportClick("Keyboard_Set", "Update");
                        break;
                }
            }
        });

        binding.recyclerView.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 创建菜单
     */
    private List<MenuItem> createMenuItems(){
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(ITEM_SKIN,R.mipmap.keyboard_setting_skin,"皮肤"));
        menuItems.add(new MenuItem(ITEM_COURSE,R.mipmap.keyboard_setting_course,"教程"));
        menuItems.add(new MenuItem(ITEM_SET,R.mipmap.keyboard_setting_set,"设置"));
        menuItems.add(new MenuItem(ITEM_VOICE_READ,R.mipmap.keyboard_setting_clicktts,"语音点读"));
        menuItems.add(new MenuItem(ITEM_SOUND,R.mipmap.keyboard_setting_voiceset,"音色设置"));
        menuItems.add(new MenuItem(ITEM_VIBRATION,R.mipmap.keyboard_setting_soundset,"振动音效"));
        menuItems.add(new MenuItem(ITEM_YOUTH,R.mipmap.keyboard_setting_youth,"青年模式"));
        menuItems.add(new MenuItem(ITEM_UPDATE,R.mipmap.keyboard_setting_upgrade,"更新"));
        return menuItems;
    }

    /**
     * Forwards to onClick and returns null, matching the shape of a Kotlin function that returns
     * Unit.
     */
    private Unit onClickUnit(View v) {
        onClick(v);
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button closes this panel through KeyboardManager.
        if (id == R.id.iv_back) {
            KeyboardManager.getInstance().closePanel();
        } else if (id == R.id.iv_join_vip) {
            UserManager userManager = UserManager.INSTANCE;
            // Logged-out users go to login; VIP users go to the vip action and the sub id is
            // recorded; the rest go to freevip.
            if (userManager.isLoggedIn()) {
                if (userManager.isVipActive()) {
                    ARouter.getInstance()
                            .build("/app/LauncherActivity")
                            .withString("key_action", "vip")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    StatisticsReporter.INSTANCE.reportClick("Keyboard_Set","ReBuy");
                    VipTabReporter.INSTANCE.setSubactid("Keyboard_Set");
                }else{
                    ARouter.getInstance()
                            .build("/app/LauncherActivity")
                            .withString("key_action", "freevip")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    StatisticsReporter.INSTANCE.reportClick("Keyboard_Set","FreeVIP");
                }

            } else {
                ARouter.getInstance()
                        .build("/app/LauncherActivity")
                        .withString("key_action", "login")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and requests exactly the configured panel size.
        int newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenSize[0], View.MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenSize[1], View.MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        binding = SettingBinding.bind(this);
        if(!AppUtils.INSTANCE.isTablet(getContext())){
            // Phones get 2% of the panel width on each side, e.g. 1080 px wide gives 21.6,
            // truncated to 21 px.
            int width = (int) (screenSize[0]*0.02);
            setPadding(width,0,width,0);
        }

        // Runs only here, once the binding exists; the menu is built before the header is filled.
        initMenuList();
        refreshUserInfo();
    }

    /**
     * Plain holder for one menu entry; as a non-static inner class, each instance keeps a
     * reference to its SettingsView.
     */
    public class MenuItem {
        public int itemId;
        public int iconRes;
        public String title;
        public MenuItem(int itemId, int iconRes, String title){
            this.itemId = itemId;
            this.iconRes = iconRes;
            this.title = title;
        }
    }

    /**
     * Same forwarding as onClickUnit, but public, so it can serve as a Kotlin click callback
     * outside this class.
     */
    public Unit onClickView(View v) {
        onClick(v);
        return null;
    }
}
