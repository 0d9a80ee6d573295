/*
 * Shows price or deal-volume trends in a line chart on a screen fixed to landscape. initView
 * parses the TeaAnalysisEntity sent as JSON under the "BEAN" extra and draws the latest five price
 * points. The radio group and the two labels share two pieces of state, currentTag (how many
 * recent points) and type (price or volume), and each change redraws through setChart. setChart
 * keeps the tail of the trend list, builds x labels and entries, and hands them with the largest
 * value to LineChartManager.
 */
package com.norveren.tongji.module.stores.buytea;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.norveren.tongji.R;
import com.norveren.tongji.entity.TeaAnalysisEntity;
import com.norveren.tongji.utils.LineChartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:横屏价格走势图
 */
public class HorScreenAnsyActivity extends AppCompatActivity {
    @Bind(R.id.chart_linechart)
    LineChart mLineChart;
    @Bind(R.id.rg_date)
    RadioGroup mRg;
    @Bind(R.id.iv_full_screen)
    ImageView mIvFull;
    @Bind(R.id.tv_jiage)
    TextView mTvJiaGe;
    @Bind(R.id.tv_chengjiao)
    TextView mTvChengJiao;

    /**
     * Number of most recent points drawn; only 5, 10 or 20 are ever assigned.
     */
    private int currentTag = 5;
    private int type = 1;   //1是价格 2是成交数量
    private String mJson = "";
    private TeaAnalysisEntity mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_hor_screen_ansy);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mJson = getIntent().getStringExtra("BEAN");
        // With no extra or an empty string no entity is parsed, so the chart stays empty and later
        // redraws skip their work because mBean is null.
        if (!TextUtils.isEmpty(mJson)) {
            mBean = new Gson().fromJson(mJson, TeaAnalysisEntity.class);
            if (mBean != null) {
                setChart(mBean.getPriceTrend(), currentTag, true);
            }
        }
        mIvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id outside the three buttons leaves currentTag unchanged, and the chart is
                // still redrawn with the previous count.
                switch (checkedId) {
                    case R.id.rb_five:
                        currentTag = 5;
                        break;
                    case R.id.rb_ten:
                        currentTag = 10;
                        break;
                    case R.id.rb_twen:
                        currentTag = 20;
                        break;
                }
                if (mBean == null) {
                    return;
                }
                // The redraw follows the current type, so switching ranges keeps whichever of
                // price or volume is showing.
                if (type == 1) {
                    setChart(mBean.getPriceTrend(), currentTag, true);
                } else {
                    setChart(mBean.getBargainTrend(), currentTag, false);
                }
            }
        });
    }

    //价格、成交量
    @OnClick({R.id.tv_jiage, R.id.tv_chengjiao})
    public void onClickView(View view) {
        // Besides setting type, each branch gives the chosen label txt_color_red and the other
        // txt_color_middle, so the highlight matches the drawn series.
        switch (view.getId()) {
            case R.id.tv_chengjiao:
                type = 2;
                mTvChengJiao.setTextColor(view.getResources().getColor(R.color.txt_color_red));
                mTvJiaGe.setTextColor(view.getResources().getColor(R.color.txt_color_middle));
                if (mBean != null) {
                    setChart(mBean.getBargainTrend(), currentTag, false);
                }
                break;
            case R.id.tv_jiage:
                type = 1;
                mTvJiaGe.setTextColor(view.getResources().getColor(R.color.txt_color_red));
                mTvChengJiao.setTextColor(view.getResources().getColor(R.color.txt_color_middle));
                if (mBean != null) {
                    setChart(mBean.getPriceTrend(), currentTag, true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * A null list draws nothing and leaves the previous chart in place; isPrice is passed straight
     * through to LineChartManager.
     */
    private void setChart(List<TeaAnalysisEntity.TrendBean> bean, int tag, boolean isPrice) {
        if (bean != null) {

            List<TeaAnalysisEntity.TrendBean> data = new ArrayList<>();
            // Keeps the last tag entries: with 12 entries and tag 5 the loop copies indices 7 to
            // 11, while a list of 3 entries is copied whole. A tag other than 5, 10 or 20 leaves
            // data empty.
            if (tag == 5) {
                if (bean.size() > 5) {
                    for (int i = bean.size() - 5; i < bean.size(); i++) {
                        data.add(bean.get(i));
                    }
                } else {
                    data.addAll(bean);
                }
            } else if (tag == 10) {
                if (bean.size() > 10) {
                    for (int i = bean.size() - 10; i < bean.size(); i++) {
                        data.add(bean.get(i));
                    }
                } else {
                    data.addAll(bean);
                }
            } else if (tag == 20) {
                if (bean.size() > 20) {
                    for (int i = bean.size() - 20; i < bean.size(); i++) {
                        data.add(bean.get(i));
                    }
                } else {
                    data.addAll(bean);
                }
            }

            mLineChart.setDescription("日期");
            //线上所有的数值
            ArrayList<Entry> yValue = new ArrayList<Entry>();
            //X轴
            ArrayList<String> xValues = new ArrayList<>();

            float maxValus = 0;

            for (int i = 0; i < data.size(); i++) {
                // Keys longer than five characters are cut to their last five. This rewrites the
                // beans inside mBean, so later calls see keys that are already short and skip the
                // cut.
                if (!TextUtils.isEmpty(data.get(i).getKey()) && data.get(i).getKey().length() > 5) {
                    data.get(i).setKey(data.get(i).getKey().substring(data.get(i).getKey().length() - 5, data.get(i).getKey().length()));
                }
                // Only the final x label gets seven trailing spaces appended.
                if (i == data.size() - 1) {
                    xValues.add(data.get(i).getKey() + "       ");
                } else {
                    xValues.add("" + data.get(i).getKey());
                }
                if(data.get(i).getValue() > maxValus){
                    maxValus = data.get(i).getValue();
                }
                // Each entry uses its position i as the x index and carries the shortened key as
                // attached data.
                yValue.add(new Entry(data.get(i).getValue(), i, data.get(i).getKey()));
            }

            //LineChart图标初始化
            LineChartManager.setLineName("数值");

            // A maximum below 1 is raised by 6, so 0.4 becomes 6.4. This includes an empty series
            // and one with no positive value, where the maximum stays 0 and becomes 6.
            if(maxValus < 1){
                maxValus = maxValus + 6;
            }

            LineChartManager.initSingleLineChart(this, mLineChart, xValues, yValue, isPrice, maxValus);
        }
    }
}
