/*
 * Shows the document titles for one of five categories and opens a tapped document in a web page
 * screen. newInstance puts an int category into the intent. initView reads that category, sets the
 * title and asks the presenter for items with a category code. The presenter answers through
 * setItems, which refills mData, the list the adapter and the click handler both read. initView
 * uses mTitleBar and mRecyclerView, so those views must already be bound when it runs.
 */
package com.norveren.tongji.module.document;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.DocumentEntity;
import com.norveren.tongji.module.others.WebUrlActivity;

import java.util.ArrayList;
import java.util.List;

public class DocumentActivity extends BaseActivity implements DocumentPagerContract.View {
    /**
     * Intent extra key, written by newInstance and read back in initView.
     */
    private static String TYPE = "TYPE";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    DocumentPagerAdapter mAdapter;
    DocumentPagerContract.Presenter mPresenter;
    private int type = 0;
    /**
     * setItems refills this list in place rather than reassigning it, so the adapter that was
     * given it and the click handler see the same items.
     */
    List<DocumentEntity.DocumentsBean> mData = new ArrayList<>();

    public static void newInstance(Context context, int type) {
        Intent in = new Intent(context, DocumentActivity.class);
        in.putExtra(TYPE, type);
        PageSwitchUtil.start(context, in);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_document;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(DocumentActivity.this);
            }
        });
        // A missing extra defaults to 0, the first category.
        type = getIntent().getIntExtra(TYPE, 0);
        mPresenter = new DocumentPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 1));
        mAdapter = new DocumentPagerAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        // Maps the category to a title and a code; for example, type 2 requests "060003". Any
        // other value leaves the title unset and requests nothing, so the list stays empty.
        switch (type) {
            case 0:
                mTitleBar.setTitleTxt("使用帮助");
                mPresenter.getItems("060002");
                break;
            case 1:
                mTitleBar.setTitleTxt("发行说明");
                mPresenter.getItems("060001");
                break;
            case 2:
                mTitleBar.setTitleTxt("协议及合同");
                mPresenter.getItems("060003");
                break;
            case 3:
                mTitleBar.setTitleTxt("存储规则及仓库介绍");
                mPresenter.getItems("060006");
                break;
            case 4:
                mTitleBar.setTitleTxt("茶叶包装及收费标准");
                mPresenter.getItems("060007");
                break;

        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData, which matches the adapter rows because both use the same
                // list.
                WebUrlActivity.newInstance(view.getContext(), mData.get(position).getTitle(), mData.get(position).getDocumentUrl());
            }
        });
    }

    @Override
    public void setItems(List<DocumentEntity.DocumentsBean> entity) {
        // entity must be non-null, since addAll throws on null. Clearing first means a new
        // response replaces the old rows instead of adding to them.
        mData.clear();
        mData.addAll(entity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {

    }
}
