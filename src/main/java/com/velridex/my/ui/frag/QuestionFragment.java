/*
 * Shows a paged, filterable list of exam papers with a keyword search box and four drop-down
 * filters: area, year, paper type and course. initView wires the listeners, builds the four menu
 * lists, then requests the menu options (loadMenuData) and the first page of papers (loadPapers).
 * A filter pick, search, clear, refresh or empty-state retry sets the shared filter fields, resets
 * pageNo to 1 and calls loadPapers, while load-more asks for the next page. Replies are decoded
 * and parsed on the network thread, then handed on the UI thread to showPapers, showStatus or
 * applyMenuData, which use srl.isLoading() to tell an appended page from a fresh list.
 */
package com.velridex.my.ui.frag;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.my.R;
import com.velridex.my.adapter.PaperAreaAdapter;
import com.velridex.my.adapter.PaperCourseAdapter;
import com.velridex.my.adapter.PaperListAdapter;
import com.velridex.my.adapter.PaperTypeAdapter;
import com.velridex.my.alilogin.LoginByMobileActivity;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseFragment;
import com.velridex.my.base.ResponseDecoder2;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.PaperListModel;
import com.velridex.my.model.PaperMenuListModel;
import com.velridex.my.ui.aty.QuestionActivity;
import com.velridex.my.utils.BundleBuilder;
import com.velridex.my.widget.DropDownMenu;
import com.velridex.my.widget.RequestResultStatusView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuestionFragment extends BaseFragment {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    RequestResultStatusView emptyView;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    private PaperListAdapter paperAdapter;

    private PaperAreaAdapter areaAdapter;
    private PaperAreaAdapter yearAdapter;
    private PaperTypeAdapter typeAdapter;
    private PaperCourseAdapter courseAdapter;

    /**
     * Filter values that loadPapers sends as form fields. An empty string means that filter is not
     * applied, and that is what each "全部" menu entry selects.
     */
    private String paperType = "";//试卷类型
    private String year = "";//年份
    private String area = "";//地区
    private String courseId = "";//科目
    private String keyword = "";//筛选条件

    /**
     * Holds the most recent page handed to showPapers.
     */
    private BasePage<PaperListModel> pageData;

    /**
     * Tab captions, in the same order as popupViews. Indexes 0 to 3 are also the fallback tab text
     * when a picked entry has an empty label.
     */
    private String[] tabTitles = {"地区", "年份", "试卷类型", "科目"};
    /**
     * Filled by initDropDownMenu in tab order (area, year, type, course), so setDropDownViews
     * pairs each popup with the title at the same index.
     */
    private List<View> popupViews = new ArrayList<>();

    /**
     * Page number the list has reached; every filter or search change resets it to 1, load-more
     * adds one before its request, and a load-more that fails or comes back empty takes it back.
     */
    private int pageNo = 1;


    // -------------------------------------------------------------
    // dropDownMenu初始化
    // -------------------------------------------------------------
    private void initDropDownMenu() {
        // 地区菜单
        areaAdapter = new PaperAreaAdapter(new ArrayList<>());
        // Each of the four menu listeners follows the same steps: mark the row, store the filter
        // value, relabel the tab, close the menu, and reload from page 1.
        areaAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(final int position, String model) {
                areaAdapter.setSelectedPosition(position);
                area = model;

                // "全部" becomes "" so the area filter is dropped. The tab still reads "全部" because
                // the test on the next line checks model, not area.
                area = "全部".equals(model) ? "" : model;
                dropDownMenu.setTabText(TextUtils.isEmpty(model) ? tabTitles[0] : model);
                dropDownMenu.closeMenu();
                // A changed filter gives a new result set, so paging starts again at 1 and
                // showPapers replaces the list rather than appending.
                pageNo = 1;
                loadPapers(pageNo);
            }
        });
        RecyclerView areaPop = new RecyclerView(getActivity());
        areaPop.setBackgroundColor(getResources().getColor(R.color.white));
        areaPop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each popup lays its entries out three to a row.
        areaPop.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        areaPop.setAdapter(areaAdapter);
        popupViews.add(areaPop);

        // 年份菜单
        yearAdapter = new PaperAreaAdapter(new ArrayList<>());
        yearAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(final int position, String model) {
                yearAdapter.setSelectedPosition(position);

                // Same mapping as the area menu: "全部" clears the year filter.
                year = "全部".equals(model) ? "" : model;
                dropDownMenu.setTabText(TextUtils.isEmpty(model) ? tabTitles[1] : model);
                dropDownMenu.closeMenu();
                pageNo = 1;
                loadPapers(pageNo);
            }
        });
        RecyclerView yearPop = new RecyclerView(getActivity());
        yearPop.setBackgroundColor(getResources().getColor(R.color.white));
        yearPop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        yearPop.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        yearPop.setAdapter(yearAdapter);
        popupViews.add(yearPop);

        //试卷类型
        typeAdapter = new PaperTypeAdapter(new ArrayList<>());
        typeAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<PaperMenuListModel.PaperTypeListBean>() {
            @Override
            public void onItemClick(final int position, PaperMenuListModel.PaperTypeListBean model) {
                typeAdapter.setSelectedPosition(position);

                // The appended "全部" entry has the value "", which clears the type filter.
                paperType = model.getValue();
                dropDownMenu.setTabText(TextUtils.isEmpty(model.getLabel()) ? tabTitles[2] : model.getLabel());
                dropDownMenu.closeMenu();
                pageNo = 1;
                loadPapers(pageNo);
            }
        });
        RecyclerView paperTypePop = new RecyclerView(getActivity());
        paperTypePop.setBackgroundColor(getResources().getColor(R.color.white));
        paperTypePop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paperTypePop.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        paperTypePop.setAdapter(typeAdapter);
        popupViews.add(paperTypePop);

        //科目
        courseAdapter = new PaperCourseAdapter(new ArrayList<>());
        courseAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<PaperMenuListModel.CourseListBean>() {
            @Override
            public void onItemClick(final int position, PaperMenuListModel.CourseListBean model) {
                courseAdapter.setSelectedPosition(position);

                // Same as the type menu: the "全部" course entry has the id "".
                courseId = model.getId();
                dropDownMenu.setTabText(TextUtils.isEmpty(model.getName()) ? tabTitles[3] : model.getName());
                dropDownMenu.closeMenu();
                pageNo = 1;
                loadPapers(pageNo);
            }
        });
        RecyclerView coursePop = new RecyclerView(getActivity());
        coursePop.setBackgroundColor(getResources().getColor(R.color.white));
        coursePop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coursePop.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        coursePop.setAdapter(courseAdapter);
        popupViews.add(coursePop);


        // 下拉菜单内容view
        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Hands the titles, the four popups and the content view to the menu. The popups are
        // matched to titles by list position.
        dropDownMenu.setDropDownViews(Arrays.asList(tabTitles), popupViews, contentView);
    }

    /**
     * The pageNo parameter shadows the field, so the request sends the number passed in. Rolling
     * back a failed load-more works on the field in showStatus.
     */
    private void loadPapers(final int pageNo) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("areaName", area);
        builder.add("courseId", courseId);
        builder.add("yearStr", year);
        builder.add("paperType", paperType);
        builder.add("paperTitle", keyword);
        builder.add("pageNo", "" + pageNo);
        // Fixed page size. Page 3, for example, asks the server for items 41 to 60.
        builder.add("pageSize", "20");

        FormBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();

        Request request = requestBuilder.url("http://api.exam-service.example/appManage/app/exam/u/paperList")
                .post(formBody).build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why every view change
        // below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // 访问失败时调用
                if (getActivity() == null) return; // the fragment was left before the reply
                getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                    @Override
                    public void run() {
                        // This key is matched in showStatus, which turns it into the error view
                        // with a retry action.
                        showStatus("com.velridex.my.NO_NET");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 访问成功是调用
                String body = response.body().string();
                if (getActivity() == null) return; // the fragment was left before the reply
                if (!TextUtils.isEmpty(body)) {
                    // The body goes through ResponseDecoder2 before parsing. An empty decode
                    // result is reported as a failure instead of being parsed.
                    body = ResponseDecoder2.decode(body);
                    if (TextUtils.isEmpty(body)) {
                        getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                            @Override
                            public void run() {
                                showStatus("数据获取失败");
                            }
                        });
                        return;
                    }

                    try {
                        Gson gson = new Gson();
                        BaseModel<BasePage<PaperListModel>> result = gson.fromJson(body, new TypeToken<BaseModel<BasePage<PaperListModel>>>() {
                        }.getType());

                        // Both the success flag and a status code of 1 are required. Any other
                        // reply shows the server's message through showStatus.
                        if (result.isSuccess() && result.getStatusCode() == 1) {
                            getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                                @Override
                                public void run() {
                                    // Null data, a null list or an empty list all count as empty.
                                    // During a load-more, showStatus then takes back the page
                                    // number instead of clearing the list.
                                    if (result.getData() == null
                                            || result.getData().getList() == null
                                            || result.getData().getList().size() <= 0) {
                                        showStatus("com.velridex.my.DATA_EMPTY");
                                    } else {
                                        showPapers(result);
                                    }
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                                @Override
                                public void run() {
                                    showStatus(result.getMessage());
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                            @Override
                            public void run() {
                                showStatus("数据获取失败");
                            }
                        });
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                        @Override
                        public void run() {
                            showStatus("数据获取失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * GETs the filter options. Decoding and checks match loadPapers: success goes to
     * applyMenuData, and each failure path goes to showMenuError with a message.
     */
    private void loadMenuData() {
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();

        Request request = requestBuilder.url("http://api.exam-service.example/appManage/app/exam/u/queryMap")
                .get().build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // 访问失败时调用
                if (getActivity() == null) return; // the fragment was left before the reply
                getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                    @Override
                    public void run() {
                        showMenuError(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 访问成功是调用
                String body = response.body().string();
                if (getActivity() == null) return; // the fragment was left before the reply
                if (!TextUtils.isEmpty(body)) {
                    body = ResponseDecoder2.decode(body);
                    if (TextUtils.isEmpty(body)) {
                        getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                            @Override
                            public void run() {
                                showMenuError("数据获取失败");
                            }
                        });
                        return;
                    }

                    try {
                        Gson gson = new Gson();
                        BaseModel<PaperMenuListModel> result = gson.fromJson(body, new TypeToken<BaseModel<PaperMenuListModel>>() {
                        }.getType());

                        if (result.isSuccess() && result.getStatusCode() == 1) {
                            getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                                @Override
                                public void run() {
                                    applyMenuData(result);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                                @Override
                                public void run() {
                                    showMenuError(result.getMessage());
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                            @Override
                            public void run() {
                                showMenuError("数据获取失败");
                            }
                        });
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {// 在主线程中设置显示内容
                        @Override
                        public void run() {
                            showMenuError("数据获取失败");
                        }
                    });
                }
            }
        });
    }


    // -------------------------------------------------------------
    // 试卷列表
    // -------------------------------------------------------------
    private void initPaperList() {
        paperAdapter = new PaperListAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        recyclerView.setAdapter(paperAdapter);

        // A tap opens the login screen when isLogin() is false. Otherwise it opens
        // QuestionActivity with the paper id under the key "id".
        paperAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<PaperListModel>() {
            @Override
            public void onItemClick(int position, PaperListModel model) {
                if (!isLogin()) {
                    getMyActivity().startActivity(LoginByMobileActivity.class); // 未登录跳转登录页
                } else {
                    getMyActivity().startActivity(QuestionActivity.class, new BundleBuilder().putString("id", model.getId()).create());
                }
            }
        });
    }

    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again at page 1. srl is refreshing rather than loading,
                // so showPapers replaces the list.
                pageNo = 1;
                loadPapers(pageNo);
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // pageNo is advanced before the request; showStatus takes it back when the
                // load-more fails or comes back empty.
                pageNo = pageNo + 1;
                loadPapers(pageNo);
            }
        });
    }

    // -------------------------------------------------------------
    // 监听事件
    // -------------------------------------------------------------
    private void initListeners() {
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // setText("") triggers afterTextChanged, which resets keyword to "" before the
                // request below, so the title filter is dropped.
                edtSearch.setText("");
                edtSearch.setHint("搜索");

                pageNo = 1;
                loadPapers(pageNo);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // keyword is kept in step with the box by afterTextChanged, so an empty box gives
                // a toast and no request.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索关键字");
                } else {
                    pageNo = 1;
                    loadPapers(pageNo);
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit copies the text into keyword, and loadPapers sends it as paperTitle.
                keyword = s.toString();

                if (!TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the clear icon's space in the layout. Emptying the box
                    // reloads page 1 right away with no title filter.
                    ivClear.setVisibility(View.INVISIBLE);

                    pageNo = 1;
                    loadPapers(pageNo);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // keyEvent is null for plain IME actions, so it is checked before reading the key
                // code. Either a send action or an Enter key starts the search.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索关键字");
                        // Returning true consumes the action even when nothing is searched.
                        // Returning false lets other actions go on to their default handling.
                        return true;
                    }
                    hideKeyboard();
                    pageNo = 1;
                    loadPapers(pageNo);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Turns one comma-joined string into a list. "A,B" gives [A, B] and "A" gives [A].
     * String.split drops trailing empty parts, so "A,B," also gives [A, B]. A null input throws
     * NullPointerException.
     */
    public static List<String> splitToList(String input) {
        List<String> list;
        if (input.contains(",")) {
            String[] arr = input.split(",");
            // Arrays.asList returns a fixed-size list. The caller only copies it into an adapter
            // with addAll.
            list = Arrays.asList(arr);
        } else {
            list = new ArrayList<>();
            list.add(input);
        }
        return list;
    }

    /**
     * If srl.isLoading() is true, only the load-more state is ended and its page taken back.
     * Otherwise the list is cleared and the status view shows either the empty state, the
     * no-network state or a custom error message.
     */
    public void showStatus(final String message) {
        try {
            if (srl.isLoading()) {
                // Takes back the page advanced by load-more. If page 3 fails, pageNo drops to 2,
                // so the next load-more asks for 3 again.
                pageNo = pageNo - 1;
                srl.finishLoadmore(false);
            } else {
                srl.finishRefresh();
                emptyView.setVisibility(View.VISIBLE);

                // The list is emptied so old rows do not stay visible under the status view.
                paperAdapter.getItems().clear();
                paperAdapter.notifyDataSetChanged();

                if ("com.velridex.my.DATA_EMPTY".equals(message)) {
                    emptyView.showEmptyWithAction(new RequestResultStatusView.ActionListener() {
                        @Override
                        public void onClick() {
                            // Both retry actions reload from page 1 with the current filters.
                            pageNo = 1;
                            loadPapers(pageNo);
                        }
                    });
                    emptyView.setVisibility(View.VISIBLE);
                } else if ("com.velridex.my.NO_NET".equals(message)) {
                    emptyView.showErrorWithAction(new RequestResultStatusView.ActionListener() {
                        @Override
                        public void onClick() {
                            pageNo = 1;
                            loadPapers(pageNo);
                        }
                    });
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Any other message, such as a server message or "数据获取失败", is shown as text
                    // with the error icon.
                    emptyView.showCustom(R.drawable.ic_error, message);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Appends the page when srl.isLoading() is true, otherwise replaces the whole list with it.
     */
    public void showPapers(BaseModel<BasePage<PaperListModel>> response) {
        try {
            emptyView.setVisibility(View.GONE);
            // A null page or list here raises NullPointerException, which the catch below drops.
            pageData = response.getData();

            if (srl.isLoading()) {
                // The load-more branch appends the page and ends the loading state. The other
                // branch ends the refresh and replaces the list.
                paperAdapter.getItems().addAll(pageData.getList());
                paperAdapter.notifyDataSetChanged();
                srl.finishLoadmore();
            } else {
                srl.finishRefresh();
                paperAdapter.getItems().clear();
                paperAdapter.getItems().addAll(pageData.getList());
                paperAdapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
        }
    }

    public void showMenuError(String message){

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initView() {
        // initDropDownMenu and initPaperList create the adapters that the replies of loadMenuData
        // and loadPapers fill. The first page request uses page 1 with all filters empty.
        initListeners();
        initDropDownMenu();
        initRefresh();
        initPaperList();
        loadMenuData();
        loadPapers(1);
    }


    /**
     * Each option list is replaced only when the reply carries it. Area and year arrive as one
     * comma-joined string in the first element, and a "全部" entry is appended after the server's
     * options.
     */
    public void applyMenuData(BaseModel<PaperMenuListModel> response) {
        PaperMenuListModel model = response.getData();
        if (model == null) {
            return;
        }

        if (model.getAreaList() != null) {
            areaAdapter.getItems().clear();
            areaAdapter.getItems().addAll(splitToList(model.getAreaList().get(0)));
            areaAdapter.getItems().add("全部");
            areaAdapter.notifyDataSetChanged();
            // Preselects the appended "全部" entry, which matches the empty filter fields. For "A,B"
            // the list is [A, B, 全部] and position 2 is selected.
            areaAdapter.setSelectedPosition(areaAdapter.getItems().size() - 1);
        }

        if (model.getYearList() != null) {
            yearAdapter.getItems().clear();
            yearAdapter.getItems().addAll(splitToList(model.getYearList().get(0)));
            yearAdapter.getItems().add("全部");
            yearAdapter.notifyDataSetChanged();
            yearAdapter.setSelectedPosition(yearAdapter.getItems().size() - 1);
        }

        if (model.getPaperTypeList() != null) {
            typeAdapter.getItems().clear();
            typeAdapter.getItems().addAll(model.getPaperTypeList());
            // A synthetic "全部" type with the value "", so picking it clears paperType.
            PaperMenuListModel.PaperTypeListBean item = new PaperMenuListModel.PaperTypeListBean();
            item.setLabel("全部");
            item.setValue("");
            typeAdapter.getItems().add(item);
            typeAdapter.notifyDataSetChanged();
            typeAdapter.setSelectedPosition(typeAdapter.getItems().size() - 1);
        }

        if (model.getCourseList() != null) {
            courseAdapter.getItems().clear();
            courseAdapter.getItems().addAll(model.getCourseList());
            PaperMenuListModel.CourseListBean item = new PaperMenuListModel.CourseListBean();
            item.setName("全部");
            item.setId("");
            courseAdapter.getItems().add(item);
            courseAdapter.notifyDataSetChanged();
            courseAdapter.setSelectedPosition(courseAdapter.getItems().size() - 1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getMyActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null when the window has no decor view yet. In that case the
        // keyboard is left alone.
        final View view = getMyActivity().getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.ivClear, R.id.tvSearch})
    public void onViewClicked(final View view) {
        view.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with onPageStart in onResume, this records the time the fragment is visible to
        // Umeng analytics under the page name "QuestionFragment".
        MobclickAgent.onPageEnd("QuestionFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QuestionFragment");
    }

}
