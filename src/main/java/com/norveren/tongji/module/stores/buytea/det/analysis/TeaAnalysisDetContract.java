/*
 * Pairs the analysis presenter, which fetches one tea's analysis by id, with the view that
 * receives either the parsed entity or an error message.
 */
package com.norveren.tongji.module.stores.buytea.det.analysis;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.TeaAnalysisEntity;

public interface TeaAnalysisDetContract {
    interface Presenter extends BasePresenter {
        void getDet(String id);
    }

    // View层:获得该层接口的实例对象后，通过调用该接口方法将数据显示
    interface View extends BaseView {
        void getSuccess(TeaAnalysisEntity teaEntity);

        void getFail(String errormsg);
    }
}
