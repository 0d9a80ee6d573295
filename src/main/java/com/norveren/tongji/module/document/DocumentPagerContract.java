/*
 * Pairs the document list screen with its presenter: getItems takes a category code, and the view
 * receives either the documents through setItems or a message through getItemsFail.
 */
package com.norveren.tongji.module.document;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.DocumentEntity;

import java.util.List;

public interface DocumentPagerContract {
    interface View extends BaseView {
        void setItems(List<DocumentEntity.DocumentsBean> entity);

        void getItemsFail(String failMessage);
    }

    interface Presenter extends BasePresenter {
        void getItems(String type);
    }
}
