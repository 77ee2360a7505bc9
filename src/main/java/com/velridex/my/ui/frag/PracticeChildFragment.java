/*
 * Shows one practice tab. It rebuilds the tab list from JSON passed in the arguments, shows the
 * chosen tab's first child and first grandchild in two header labels, and fills a list from a
 * network request keyed by selectedId. beforeSetView parses the arguments into tabModels. initView
 * sets up the list and calls showTabChildren, which picks selectedId, and onResume then posts that
 * id while no remote data is held. Tapping the value label opens a picker over the flattened
 * grandchildren; picking one replaces selectedId and the label and requests the list again.
 */
package com.velridex.my.ui.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.velridex.my.R;
import com.velridex.my.adapter.PracticeListAdapter;
import com.velridex.my.base.BaseFragment;
import com.velridex.my.base.ResponseDecoder2;
import com.velridex.my.model.ChildBeanX;
import com.velridex.my.model.PracticeTabModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PracticeChildFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_value)
    TextView tvValue;

    /**
     * Full tab list decoded from the PARAM_DATA argument; only the entry at initialPosition is
     * displayed.
     */
    private List<PracticeTabModel> tabModels = new ArrayList<>();
    /**
     * Last list received from the server; while it is null or empty, onResume requests it again.
     */
    private List<PracticeTabModel> remoteTabModels = new ArrayList<>();
    /**
     * Grandchildren of the current tab, flattened in order; the picker's row positions index into
     * this list.
     */
    private List<ChildBeanX> childItems = new ArrayList<>();
    private List<ChildBeanX> childList = new ArrayList<>();
    private int initialPosition;
    private String dataJson;
    private String selectedId;
    private PracticeListAdapter adapter;

    /**
     * Expects a valid tabModels index. Example: a tab with isNnext 0 whose two children hold 2 and
     * 3 children gives childItems 5 entries. The menu label shows the first child, and the value
     * label and selectedId take the first of those 5. When isNnext is not 0, childItems stays
     * empty, so selectedId keeps the first child's id and the value label is hidden.
     */
    private void showTabChildren(int position) {
        childItems.clear();
        childList.clear();
        tvValue.setText("");
        if (tabModels.get(position).getChild() != null) {
            if (tabModels.get(position).getIsNnext() == 0) {
                if (tabModels.get(position).getChild() != null && tabModels.get(position).getChild().size() > 0) {
                    for (int j = 0; j < tabModels.get(position).getChild().size(); j++) {
                        childItems.addAll(tabModels.get(position).getChild().get(j).getChild());
                    }
                }
                childList.addAll(tabModels.get(position).getChild());
            }
            tvMenu.setText(tabModels.get(position).getChild().get(0).getTitle());
            // Set from the first child so it has a value even without grandchildren; it is
            // overridden below when grandchildren exist.
            selectedId = tabModels.get(position).getChild().get(0).getId();
            if (childItems != null && childItems.size() > 0) {
                tvValue.setVisibility(View.VISIBLE);
                tvValue.setText(childItems.get(0).getTitle());
                selectedId = childItems.get(0).getId();
            } else {
                tvValue.setVisibility(View.GONE);
            }
        } else {
            tvValue.setVisibility(View.GONE);
        }
    }

    /**
     * Rows follow childItems order, so a clicked row index maps straight back into childItems.
     */
    private ArrayList<DialogMenuItem> buildDialogItems() {
        final ArrayList<DialogMenuItem> dialogItems = new ArrayList<>();
        for (ChildBeanX item : childItems) {
            dialogItems.add(new DialogMenuItem(item.getTitle(), 0));
        }
        return dialogItems;
    }

    /**
     * PARAM_ID is stored but beforeSetView never reads it; the selected id comes from the parsed
     * data instead.
     */
    public static PracticeChildFragment newInstance(String param, int position, String data) {
        final Bundle args = new Bundle();
        args.putString("PARAM_ID", param);
        args.putString("PARAM_DATA", data);
        args.putInt("PARAM_POSITION", position);
        final PracticeChildFragment fragment = new PracticeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts selectedId as form field "id". When the body decodes to JSON with success true and
     * statusCode 1, it parses the "data" field as tab models and swaps them into the adapter.
     * Empty bodies, empty decoded text, other statuses and network failures all return without
     * touching the list.
     */
    private void loadKnowledgeTree() {
        OkHttpClient client = new OkHttpClient();
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        // selectedId must be set before this runs; showTabChildren sets it from initView, which
        // precedes onResume.
        builder.add("id", selectedId);
        FormBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("http://api.quiz.example/appManage/app/exam/u/exKnowTree");
        requestBuilder.post(formBody);
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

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
                final JSONObject json = JSON.parseObject(data);
                if (json != null) {
                    int statusCode = json.getInteger("statusCode");
                    boolean isSuccess = json.getBoolean("success");
                    if (isSuccess && statusCode == 1) {
                        // The callback runs off the main thread, so adapter changes are posted to
                        // the UI thread, and are skipped once the fragment has no activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Type type = new TypeToken<List<PracticeTabModel>>() {
                                    }.getType();
                                    List<PracticeTabModel> tabList = new Gson().fromJson(json.getString("data"), type);
                                    // Stored so that onResume sees a non-empty list and does not
                                    // request again.
                                    remoteTabModels = tabList;
                                    // Replaces rather than appends, so each reload shows only the
                                    // latest result.
                                    adapter.getItems().clear();
                                    adapter.getItems().addAll(remoteTabModels);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                }
            }
        });
    }

    /**
     * The dialog lists the current tab's grandchildren. A selection dismisses it, updates
     * selectedId and the value label, then reloads the list for that id.
     */
    private void showChildPicker() {
        final NormalListDialog dialog = new NormalListDialog(mActivity, buildDialogItems());
        dialog.title("请选择");
        dialog.titleTextSize_SP(18);
        dialog.titleTextColor(getResources().getColor(R.color.colorBlack));
        dialog.itemTextColor(getResources().getColor(R.color.colorTextBlackLight));
        dialog.dividerColor(getResources().getColor(R.color.color_divider));
        dialog.itemTextSize(15);
        dialog.cornerRadius(5);
        dialog.layoutAnimation(null);
        dialog.widthScale(0.8f);
        dialog.showAnim(null);
        dialog.dismissAnim(null);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dialog.dismiss();
                // The dialog rows come from buildDialogItems, which matches childItems one for
                // one.
                selectedId = childItems.get(position).getId();
                tvValue.setText(childItems.get(position).getTitle());
                loadKnowledgeTree();
            }
        });

    }

    @Override
    protected void beforeSetView() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            dataJson = bundle.getString("PARAM_DATA");
            // Defaults to the first tab when the argument is absent.
            initialPosition = bundle.getInt("PARAM_POSITION", 0);
        }
        if (!TextUtils.isEmpty(dataJson)) {
            Type type = new TypeToken<List<PracticeTabModel>>() {
            }.getType();
            tabModels = new Gson().fromJson(dataJson, type);
        }
    }

    @Override
    protected void initView() {
        // Starts empty; loadKnowledgeTree fills it once a response arrives.
        adapter = new PracticeListAdapter(new ArrayList());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        this.recyclerView.setAdapter(adapter);
        // Runs before any request, so selectedId is already chosen when onResume posts it.
        showTabChildren(initialPosition);
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChildPicker();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while no remote list is held, so returning to the fragment after a
        // successful load does not fetch again; the picker reloads on its own.
        if (remoteTabModels == null || remoteTabModels.size() <= 0) {
            loadKnowledgeTree();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice_child;
    }
}
