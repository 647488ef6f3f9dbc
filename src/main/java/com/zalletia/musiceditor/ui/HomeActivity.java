/*
 * Home screen with a toolbar, a side drawer, a bottom space navigation bar and a view pager with
 * two fragment pages. Navigation items switch pages by index, and the centre button opens a bottom
 * sheet with a four-column menu grid. Drawer clicks are dispatched by list position, to system
 * sound settings, rating, sharing, a contact dialog, privacy pages or cache clearing. Cache
 * clearing goes through the presenter; on success the app schedules its own relaunch and ends the
 * process. The back key shows an exit dialog instead of leaving directly.
 */
package com.zalletia.musiceditor.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.musiceditor.OkDialogUtil;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.ShowPrivacyActivity;
import com.zalletia.musiceditor.adapter.BottomMenuAdapter;
import com.zalletia.musiceditor.base.BaseFragment;
import com.zalletia.musiceditor.base.adapter.BaseViewPagerAdapter;
import com.zalletia.musiceditor.entity.Badge;
import com.zalletia.musiceditor.ui.home.HomeFragment;
import com.zalletia.musiceditor.ui.home.SdCardFragment;
import com.zalletia.musiceditor.ui.presenter.HomeContact;
import com.zalletia.musiceditor.ui.presenter.HomePresenter;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.utils.RingsHelper;
import com.zalletia.musiceditor.widget.CustomViewPager;
import com.zalletia.musiceditor.widget.GroupDividerDrawerItem;
import com.zalletia.musiceditor.widget.SmallDividerDrawerItem;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.luseen.spacenavigation.SpaceOnClickListener;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;

/**
 * 主页
 * 底部导航 {@link SpaceNavigationView}
 */

public class HomeActivity extends AppCompatActivity implements HomeContact.View {
    /**
     * The toolbar is used by the drawer builder and, on Lollipop and later, also becomes the
     * support action bar.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.space_navigation_view)
    SpaceNavigationView mSpaceNavigationView;
    /**
     * The page index must match the navigation item index, because onItemClick passes its index
     * straight to setCurrentItem.
     */
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;

    /**
     * 侧滑栏资源文件
     */
    @BindArray(R.array.drawer_items)
    String[] mDrawerItems;

    /**
     * 底部导航资源文件
     */
    @BindArray(R.array.home_bottom_titles)
    String[] mNavigationTitles;

    @BindView(R.id.bottom_sheet)
    BottomSheetLayout mBottomSheet;


    /**
     * Assigned only through setPresenter; onClearCache dereferences it, so the presenter has to
     * register itself before a cache clear is confirmed.
     */
    private HomePresenter mHomePresenter;

    public static void startHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }


    private ArrayList<IDrawerItem> mPrimaryDrawerItems = new ArrayList<>();
    /**
     * The order is the page order: HomeFragment is page 0 and SdCardFragment is page 1.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Read in step with mDrawerItems, so icon i must belong to drawer item i.
     */
    private int[] mDrawerIcons = new int[]{
            R.mipmap.ic_setting,//设置铃声
            R.mipmap.ic_rating, //赏个好评
            R.mipmap.ic_home_share,//推荐给朋友
            R.mipmap.ic_feedback,//意见反馈
            R.mipmap.ic_privacy,//隐私声明
            R.mipmap.ic_recommend,
            R.mipmap.ic_repair//清理缓存
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Below Lollipop no action bar is set, but the drawer still attaches to the toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSupportActionBar(mToolbar);
        }

        /**
         * 控件初始化
         */
        setUpViewComponent();
        // The navigation items are added in setUpViewComponent before this init call, which also
        // restores the selection saved in onSaveInstanceState.
        mSpaceNavigationView.initWithSaveInstanceState(savedInstanceState);
    }


    /**
     * 控件初始化
     */
    private void setUpViewComponent() {
        // The drawer is built before the pager, and the presenter is created last.
        setUpDrawerView();
        setUpNavigationView();
        setUpViewPager();
        // The instance is not stored here; mHomePresenter is filled only when setPresenter is
        // called with it.
        new HomePresenter(this);
    }


    /**
     * 底部导航
     * 切换分页
     */
    private void setUpViewPager() {
        // Clearing first keeps the list holding exactly these two pages if setup ever runs again.
        mFragments.clear();
        mFragments.add(new HomeFragment());
        mFragments.add(new SdCardFragment());
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mFragments, mNavigationTitles);
        mViewPager.setAdapter(baseViewPagerAdapter);
    }

    /**
     * 底部导航初始化
     */
    private void setUpNavigationView() {
        // Item 0 is the library page and item 1 is the storage-card page, in the same order as
        // mFragments.
        mSpaceNavigationView.addSpaceItem(new SpaceItem("乐库", R.mipmap.home));
        mSpaceNavigationView.addSpaceItem(new SpaceItem("存储卡", R.mipmap.sd_card));
        mSpaceNavigationView.setActiveSpaceItemColor(getResources().getColor(R.color.centre_button_color));
        // Keeps the centre button icon in its own colours, with no tint applied.
        mSpaceNavigationView.setCentreButtonIconColorFilterEnabled(false);
        mSpaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                showBottomSheetView();
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                mViewPager.setCurrentItem(itemIndex);
            }

            // Tapping the item that is already selected does nothing.
            @Override
            public void onItemReselected(int itemIndex, String itemName) {
            }
        });

    }

    /**
     * 设置中间的BottomSheet
     */
    private void showBottomSheetView() {
        // Passing the sheet layout as parent without attaching gives the view its layout params;
        // showWithSheetView then adds it. A new sheet view and adapter are built on every
        // centre-button tap.
        View sheetView = LayoutInflater.from(this).inflate(R.layout.home_sheet, mBottomSheet, false);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        BottomMenuAdapter bottomMenuAdapter = new BottomMenuAdapter(this);
        // The listener set here only dismisses the sheet, whichever position was tapped.
        bottomMenuAdapter.setItemClickListener((position) -> {
            mBottomSheet.dismissSheet();
        });
        recyclerView.setAdapter(bottomMenuAdapter);
        sheetView.findViewById(R.id.iv_close).setOnClickListener((view) -> {
            mBottomSheet.dismissSheet();
        });
        mBottomSheet.showWithSheetView(sheetView);
    }

    /**
     * 侧滑栏初始化
     */
    private void setUpDrawerView() {
        // Clearing prevents duplicate entries if the drawer is set up more than once.
        mPrimaryDrawerItems.clear();
        for (int index = 0; index < mDrawerItems.length; index++) {
            SecondaryDrawerItem secondaryDrawerItem = new SecondaryDrawerItem().withSelectable(false);
            // Identifiers start at 1, so item index 2 gets identifier 3 and sits at list position
            // 5.
            secondaryDrawerItem.withIdentifier(index + 1).withIcon(mDrawerIcons[index]).withName(mDrawerItems[index]);
            mPrimaryDrawerItems.add(secondaryDrawerItem);
            // The item at index 5 is followed by a group divider and every other item by a small
            // divider, so each item adds two list entries.
            if (index == 5) {
                mPrimaryDrawerItems.add(new GroupDividerDrawerItem());
            } else {
                mPrimaryDrawerItems.add(new SmallDividerDrawerItem());
            }
        }
        // 头部占位置0，每个条目后跟一条分隔线，所以条目位于奇数位置
        new DrawerBuilder().withActivity(this)
                .withToolbar(mToolbar)
                .withHeader(R.layout.home_drawer_header)
                .withDrawerItems(mPrimaryDrawerItems)
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Positions are list indexes, so they count the header and every divider. Only
                    // odd positions are items, and item index i is at position 2i+1; for example,
                    // index 4 (privacy) is at position 9.
                    switch (position) {
                        case 1:
                            startActivity(new Intent(android.provider.Settings.ACTION_SOUND_SETTINGS));
                            break;
                        //评五星好评
                        case 3:
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // If no app handles the market link, startActivity throws and the
                                // catch shows a toast saying no app market is installed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(HomeActivity.this, "您的手机没有安装应用市场!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                            break;
                        //推荐应用
                        case 5:
                            try {
                                // Sends the share text, which includes the app name from
                                // resources, through the Browser helper; any failure is only
                                // logged.
                                Browser.sendString(this, "发现了一款不错的应用，分享给你呀！打开手机应用商店搜索" + this.getResources().getString(R.string.app_name) + "下载安装即可");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        //意见反馈
                        case 7:
                            // Both buttons have empty handlers, so the dialog only shows the
                            // contact text and closes on either button.
                            new AlertDialog.Builder(HomeActivity.this)
                                    .setTitle("联系我们")
                                    .setMessage("我们的官方邮箱是：support@mail.example，在使用软件过程中遇到任何问题都可以随时与我们取得联系~")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                            break;
                        //隐私声明
                        case 9:
                            try {
                                Intent intent = new Intent(HomeActivity.this, ShowPrivacyActivity.class);
                                // The same privacy screen is opened with flag "p" here and flag
                                // "u" at position 11.
                                intent.putExtra("flag", "p");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 11:
                            try {
                                Intent intent = new Intent(HomeActivity.this, ShowPrivacyActivity.class);
                                intent.putExtra("flag", "u");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 13:
                            // Positions 13 and 17 both lead to the same confirmation dialog.
                            onClearCache();
                            break;
                        case 15:
                            onShowWeChat();
                            break;
                        case 17:
                            onClearCache();
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the drawer library's default click handling in place.
                    return false;
                })
                .withSelectedItem(-1)
                .build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the navigation selection that initWithSaveInstanceState restores in onCreate.
        mSpaceNavigationView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every destroy, including the one before the process exits in appExit.
        new Badge().saveSpToFile();
    }


    private void onShowWeChat() {
    }

    @Override
    public void showClearCacheSuccess() {
        FZToastHelper.showToastMessage("缓存文件及应用文件清除成功");
        // A successful clear also restarts the app.
        appExit();
    }

    public void appExit() {
        // The launcher intent of this package relaunches the app from its entry activity.
        Context context = getBaseContext();
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // FLAG_ONE_SHOT lets the pending intent fire only once.
        PendingIntent restartIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The RTC alarm fires about 300 ms after System.exit(0) ends the process, so the app
        // starts fresh without any in-memory state.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300,
                restartIntent);
        System.exit(0);
    }

    @Override
    public void showClearCacheFail(String message) {
        FZToastHelper.showToastMessage(message);
    }

    private void onShowQQGroup() {


    }

    @Override
    public void setPresenter(HomeContact.Presenter presenter) {
        // The cast throws if any presenter other than HomePresenter is passed in.
        mHomePresenter = (HomePresenter) presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }


    private void onClearCache() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_clear_title)
                .setMessage(R.string.dialog_clear_file_message)
                .setPositiveButton(R.string.confrim, (dialog, which) -> {
                    // Clears the files through the presenter, which answers with
                    // showClearCacheSuccess or showClearCacheFail.
                    mHomePresenter.clearCacheFile();
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        }).create().show();

    }

    //分享应用
    private void onShareApp() {
        RingsHelper.shareSongApp(this, "分享好玩的APP");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super.onKeyDown stops the default back action, so leaving the app depends on
        // the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OkDialogUtil.showExitDialog(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
