/*
 * Shows one tea's analysis: two totals, a list of dated rows and a line chart of the last five
 * points of a trend. lazyFetchData asks the presenter for the tea id read in initView. getSuccess
 * fills the totals, refills the list, keeps the entity and its JSON form, and draws the price
 * trend. Tapping tv_jiage or tv_chengjiao redraws the chart from the kept entity and highlights
 * the chosen label, and the full-screen icon opens HorScreenAnsyActivity with the JSON.
 */
package com.norveren.tongji.module.stores.buytea.det.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.TeaAnalysisEntity;
import com.norveren.tongji.module.stores.buytea.HorScreenAnsyActivity;
import com.norveren.tongji.utils.LineChartManager;
import com.norveren.tongji.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeaAnalysisFragment extends BaseFragment implements TeaAnalysisDetContract.View {
    @Bind(R.id.chart_linechart)
    LineChart mLineChart;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_jiage)
    TextView mTvJiaGe;
    @Bind(R.id.tv_chengjiao)
    TextView mTvChengJiao;

    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    TeaAnalysisPagerAdapter analysisPagerAdapter;

    TeaAnalysisDetContract.Presenter mPresenter;

    private String mTeaId = "";
    /**
     * The same list object is given to the adapter in initView, so getSuccess refills it in place
     * rather than replacing it.
     */
    private List<TeaAnalysisEntity.DataBean> mData = new ArrayList<>();

    /**
     * Null until getSuccess, so the label taps do nothing before then.
     */
    private TeaAnalysisEntity mBean;
    /**
     * JSON of the last entity, taken before setChart trims trend keys, so the full-screen page
     * receives the untrimmed keys.
     */
    private String mJson = "";

    public static Fragment newInstance(String id) {
        TeaAnalysisFragment fragment = new TeaAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teaId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_analysis;
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);

        // Set by newInstance; getArguments is null if the fragment was created any other way.
        mTeaId = getArguments().getString("teaId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        analysisPagerAdapter = new TeaAnalysisPagerAdapter(mData);
        mRecyclerView.setAdapter(analysisPagerAdapter );
    }


    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // A new presenter is built on each call to this method.
        mPresenter = new TeaAnalysisDetPresenter(this);
        mPresenter.getDet(mTeaId);
    }


    @OnClick({ R.id.iv_full_screen, R.id.tv_chengjiao, R.id.tv_jiage })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_full_screen:
                // Empty until the first success, so the icon does nothing before data arrives.
                if (!TextUtils.isEmpty(mJson)){
                    Intent intent = new Intent(view.getContext(), HorScreenAnsyActivity.class);
                    intent.putExtra("BEAN", mJson);
                    PageSwitchUtil.start(view.getContext(), intent);
                }

                break;
            case R.id.tv_chengjiao:
                if (mBean != null) {
                    mTvJiaGe.setTextColor(view.getResources().getColor(R.color.txt_color_middle));
                    mTvChengJiao.setTextColor(view.getResources().getColor(R.color.txt_color_red));
                    setChart(mBean.getBargainTrend(), false);
                }
                break;
            case R.id.tv_jiage:
                if (mBean != null) {
                    mTvJiaGe.setTextColor(view.getResources().getColor(R.color.txt_color_red));
                    mTvChengJiao.setTextColor(view.getResources().getColor(R.color.txt_color_middle));
                    setChart(mBean.getPriceTrend(), true);
                }
                break;
        }
    }

    @Override
    public void getSuccess(TeaAnalysisEntity entity) {
        if (entity != null) {
            Gson gson = new Gson();
            mJson = gson.toJson(entity);

            mBean = entity;
            mTvNum.setText(entity.getAllQuality()+"");
            mTvPrice.setText(StringUtils.formatFloatNumber(entity.getAllAmount()) + "元");
            if (entity.getData() != null) {
                mData.clear();
                mData.addAll(entity.getData());
                analysisPagerAdapter.notifyDataSetChanged();
            }

            // The price trend is drawn here, but the label colours are not reset, so they keep
            // whatever the last tap set.
            setChart(entity.getPriceTrend(), true);

        }
    }


    @Override
    public void getFail(String errormsg) {

    }

    /**
     * @param bean    数据
     */
    private void setChart(List<TeaAnalysisEntity.TrendBean>  bean, boolean isPrice) {
        //  初始化折线图
        float maxValus = 0;

        // Draws at most the last five trend points, so with eight entries indices 3 to 7 are kept.
        // Nothing is drawn for a null list, and an empty list still reaches initSingleLineChart
        // with no points.
        if (bean != null) {

            if (bean != null) {
                List<TeaAnalysisEntity.TrendBean> data = new ArrayList<>();
                if (bean.size() > 5) {
                    for (int i = bean.size() - 5; i <  bean.size(); i++) {
                        data.add( bean.get(i));
                    }
                } else {
                    data.addAll( bean);
                }
                mLineChart.setDescription("日期");
                ArrayList<Entry> yValue = new ArrayList<>();
                ArrayList<String> xValues = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {

                    if (data.get(i).getValue() > maxValus)
                        maxValus = data.get(i).getValue();
                    if (!TextUtils.isEmpty(data.get(i).getKey()) && data.get(i).getKey().length() > 5){
                        // Keys longer than five characters keep only their last five, so abcdefgh
                        // becomes defgh; setKey writes this back into the entity's own list, so
                        // later redraws see keys that are already trimmed.
                        data.get(i).setKey(data.get(i).getKey().substring(data.get(i).getKey().length() - 5, data.get(i).getKey().length()));
                    }

                    if ( i == data.size() -1){

                        // The last x label gets trailing spaces appended, while its Entry below
                        // keeps the bare key.
                        xValues.add(data.get(i).getKey()+"       ");
                    }else
                    xValues.add("" + data.get(i).getKey());
                    // Each point's x index is its position i in the trimmed list, which matches
                    // its label in xValues.
                    yValue.add(new Entry(data.get(i).getValue(), i,data.get(i).getKey()));
                }

                LineChartManager.setLineName("数值");
                // maxValus holds the largest value, starting at 0. When it is below 1, 6 is added,
                // so a peak of 0.5 is passed on as 6.5, and an all-zero or all-negative trend is
                // passed on as 6.
                if (maxValus < 1){
                    maxValus = maxValus + 6;
                }
                LineChartManager.initSingleLineChart(getActivity(), mLineChart, xValues, yValue, isPrice, maxValus);
            }
        }

    }
}
