/*
 * Fetches the practice type tree and shows one pager page per top-level tab, each a
 * PracticeChildFragment, under a scrollable tab strip. loadTypeTree runs from initView. On success
 * it parses the list off the main thread, then on the UI thread stores it in tabModels and calls
 * setupViewPager. That order matters because the pager adapter reads tabModels for its count,
 * titles and page arguments. Selecting a tab updates the menu and value labels through
 * onTabChanged and restyles the tabs by swapping their custom views.
 */
package com.velridex.my.ui.frag;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velridex.my.R;
import com.velridex.my.base.BaseFragment;
import com.velridex.my.base.ResponseDecoder2;
import com.velridex.my.model.ChildBeanX;
import com.velridex.my.model.PracticeTabModel;
import com.velridex.my.utils.SizeUtils;
import com.velridex.my.widget.tab.TabLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PracticeFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Empty until the request succeeds; the pager adapter reads it live.
     */
    private List<PracticeTabModel> tabModels = new ArrayList<>();
    /**
     * This list and childItems both receive the same children of the selected tab.
     */
    private List<ChildBeanX> tabChildren = new ArrayList<>();
    private List<ChildBeanX> childItems = new ArrayList<>();

    /**
     * Expects a valid tabModels index. The menu label takes the first child's title. The value
     * label shows the first grandchild of that first child; for example, a first child with
     * grandchildren A and B shows A. The label is hidden when isNnext is not 0 or when the first
     * child has no children of its own. When the tab's child list is null, the labels stay
     * cleared.
     */
    private void onTabChanged(int position) {
        tabChildren.clear();
        childItems.clear();
        // Cleared first so that a tab without children leaves no stale value behind.
        tvValue.setText("");
        if (tabModels.get(position).getChild() != null) {
            if (tabModels.get(position).getIsNnext() == 0) {
                tabChildren.addAll(tabModels.get(position).getChild());
                childItems.addAll(tabModels.get(position).getChild());
            }

            tvMenu.setText(tabModels.get(position).getChild().get(0).getTitle());
            if (tabChildren != null && tabChildren.size() > 0) {
                if (tabChildren.get(0).getChild() != null && tabChildren.get(0).getChild().size() > 0) {
                    tvValue.setVisibility(View.VISIBLE);
                    tvValue.setText(tabChildren.get(0).getChild().get(0).getTitle());
                } else {
                    tvValue.setVisibility(View.GONE);
                }
            } else {
                tvValue.setVisibility(View.GONE);
            }
        }
    }

    private void setupViewPager() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 40 dp converted to pixels for the current display density.
        tabLayout.setIndicatorWidth(SizeUtils.dp2px(40.0F));
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return tabModels.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page gets the whole list as JSON plus its own position, so the child
                // fragment re-parses every tab and picks its own entry. The first child's id goes
                // in as PARAM_ID.
                return PracticeChildFragment.newInstance(tabModels.get(position).getChild().get(0).getId(), position, new Gson().toJson(tabModels));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabModels.get(position).getTitle();
            }
        });
        // Tabs take their titles from getPageTitle, so the tab order follows tabModels.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Removes any plain-text view left from an earlier unselect, so the tab shows the
                // strip's own selected styling.
                tab.setCustomView(null);
                // Only a tab that reports itself selected updates the header; otherwise it is
                // styled like an unselected tab.
                if (tab.isSelected()) {
                    onTabChanged(tab.getPosition());
                } else {
                    TextView tv = new TextView(getActivity());
                    // applyDimension with a pixel unit returns the value unchanged, so the text
                    // size is 14 sp.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, getActivity().getResources().getDisplayMetrics()));
                    tv.setTypeface(Typeface.DEFAULT);
                    tv.setTextColor(getActivity().getResources().getColor(R.color.color_tab_normal));
                    tv.setText(tab.getText());
                    tv.setGravity(Gravity.CENTER);
                    tab.setCustomView(tv);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs get a centered TextView in the normal tab color and default
                // typeface, which replaces the strip's own styling.
                tab.setCustomView(null);
                TextView tv = new TextView(getActivity());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, getActivity().getResources().getDisplayMetrics()));
                tv.setTypeface(Typeface.DEFAULT);
                tv.setTextColor(getActivity().getResources().getColor(R.color.color_tab_normal));
                tv.setText(tab.getText());
                tv.setGravity(Gravity.CENTER);
                tab.setCustomView(tv);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sends an empty form; any failure or unsuccessful status leaves the pager unset, and a failed
     * request is toasted.
     */
    private void loadTypeTree() {
        OkHttpClient client = new OkHttpClient();
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        FormBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("http://api.quiz.example/appManage/app/exam/u/exTypeTree");
        requestBuilder.post(formBody);
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络连接失败");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                String data = ResponseDecoder2.decode(content);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                JSONObject json = JSON.parseObject(data);
                if (json != null) {
                    int statusCode = json.getInteger("statusCode");
                    boolean isSuccess = json.getBoolean("success");
                    if (isSuccess && statusCode == 1) {
                        // Parsed here on the network thread; only the assignment and the pager
                        // setup move to the UI thread.
                        Type type = new TypeToken<List<PracticeTabModel>>() {
                        }.getType();
                        final List<PracticeTabModel> tabList = new Gson().fromJson(json.getString("data"), type);
                        // mActivity is null once the fragment is destroyed, and the result is then
                        // dropped.
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Assigned before setupViewPager so that the adapter sees the
                                    // new list.
                                    tabModels = tabList;
                                    setupViewPager();
                                }
                            });
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        loadTypeTree();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice;
    }
}
