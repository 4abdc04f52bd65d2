/*
 * Screen listing notification messages fetched page by page, ten at a time, for the stored user
 * code. onCreate reads the user id and an optional MessageInfo from the launching intent, sets up
 * the window, wires the list and adapter, then requests page 1. Reaching the bottom requests the
 * next page only while isNextPages is true; a response appends to listdata, clearing it first for
 * page 1, and a failure steps page back. The adapter gets the intent's MessageInfo so a matching
 * row opens expanded, and link taps open the row's jumpUrl with an ACTION_VIEW intent.
 */
package com.mitano.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.base.databinding.ActivityNotifylistBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotifyListActivity extends AppCompatActivity {
    ActivityNotifylistBinding activityNotifylistBinding;
    private List<MessageInfo> listdata = new ArrayList<>();
    private MyNotifyListAdapter adapter;
    /**
     * Passed as the default to MainActivity.getInt, so 2 is used when no "user_code" is stored.
     */
    private int userId = 2;
    private LinearLayoutManager manager;
    /**
     * One-based page number; only the scroll listener raises it and only the error callbacks lower
     * it.
     */
    private int page = 1;
    private MessageInfo messageInfoItem;
    /**
     * Starts false so no scroll-triggered request fires before the first response says whether
     * more pages exist.
     */
    private boolean isNextPages = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = MainActivity.getInt(this, "user_code", userId);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        View decor = this.getWindow().getDecorView();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // This call sets the whole flag set, so the layout-stable and fullscreen flags set earlier
        // are replaced by the light-status-bar flag alone.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        activityNotifylistBinding = ActivityNotifylistBinding.inflate(getLayoutInflater());
        setContentView(activityNotifylistBinding.getRoot());
        enableEdgeToEdge(getWindow(), activityNotifylistBinding.getRoot(), true, false);
        // Null when the activity is started without a MessageInfo extra; the adapter then expands
        // no row on its own.
        messageInfoItem = (MessageInfo) getIntent().getSerializableExtra("message");

        activityNotifylistBinding.backIv.setOnClickListener(v->{
            finish();
        });

        manager = new LinearLayoutManager(this);
        activityNotifylistBinding.recyclerNofity.setLayoutManager(manager);
        activityNotifylistBinding.recyclerNofity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int visibleCount = manager.getChildCount();
                int totalCount = manager.getItemCount();
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                // True once the last item is visible; the scroll may fire several times before
                // the response, so isNextPages is cleared until it comes.
                if ((visibleCount > 0) && (visibleCount + firstVisiblePosition == totalCount)) {
                    if (!isNextPages) return;
                    isNextPages = false;
                    page++;
                    getNotifyList();
                }
            }
        });
        // The adapter shares this listdata object, so changes made in onSuccess are what it draws
        // after setListdata.
        adapter = new MyNotifyListAdapter(NotifyListActivity.this, listdata, messageInfoItem);
        activityNotifylistBinding.recyclerNofity.setAdapter(adapter);

        adapter.setOnItemClick(position -> {
            // A null jumpUrl or a link that no installed app can open throws here; the catch drops
            // the tap instead of crashing.
            try {
                MessageInfo messageInfo = listdata.get(position);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageInfo.getJumpUrl()));
                startActivity(intent);
            } catch (Exception e) {

            }

        });

        // First load uses page 1, which the response handler treats as a reset of the list.
        getNotifyList();
    }

    /**
     * Called once after setContentView with dark navigation-bar icons and light-status-bar
     * appearance turned on, so it overrides the appearance set earlier in onCreate.
     */
    public void enableEdgeToEdge(Window window, View rootView, boolean isLightStatusBar, boolean isLightNavigationBar) {
        // 让 DecorView 适配系统窗口
        WindowCompat.setDecorFitsSystemWindows(window, true);

        // 设置透明导航栏
        window.setNavigationBarColor(Color.TRANSPARENT);

        // 获取 Window 的 InsetsController
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        // 设置状态栏和导航栏图标颜色（亮色或暗色）
        windowInsetsController.setAppearanceLightStatusBars(isLightStatusBar);
        windowInsetsController.setAppearanceLightNavigationBars(isLightNavigationBar);

        // 设置 DecorView 背景颜色
        window.getDecorView().setBackgroundColor(Color.WHITE);
    }

    public void getNotifyList() {
        // Requests ten items per page; the call runs on an IO thread and results arrive on the
        // main thread, where the list and adapter can be changed.
        Api.getInstance().getNotifyList(userId, page, 10)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Result<ResultDataInfo<MessageInfo>>>() {

                    @Override
                    public void onSuccess(@NonNull Result<ResultDataInfo<MessageInfo>> response) {

                        // With no data, the list is untouched, isNextPages stays false and page
                        // keeps its raised value, so further scrolling requests nothing.
                        if (response.data != null) {
                            isNextPages = response.data.isHasNextPage();
                            // Page 1 replaces the list, while later pages append after the rows
                            // already shown.
                            if (page == 1) {
                                listdata.clear();
                            }
                            listdata.addAll(response.data.getList());
                            adapter.setListdata(listdata);

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.i("获取的结果error" + msg);
                        // Rolls back the increment made by the scroll listener so the next scroll asks
                        // for the same page again; page never drops below 1.
                        if (page > 1) {
                            page--;
                            isNextPages = true;
                        }
                    }

                    @Override
                    public void onError2(@NonNull Result<ResultDataInfo<MessageInfo>> response) {
                        LogUtils.i("获取的结果error");
                        // Same rollback as onError, so a failed page is asked for again on the
                        // next scroll to the bottom.
                        if (page > 1) {
                            page--;
                            isNextPages = true;
                        }

                    }
                })

        ;
    }

}
