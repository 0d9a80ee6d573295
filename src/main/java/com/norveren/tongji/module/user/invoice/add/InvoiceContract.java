/*
 * Declares what the invoice request page and its presenter expect of each other. The presenter
 * takes every form value as a string plus an int address id. It reports the outcome through
 * invoiceSuccess or invoiceFail.
 */
package com.norveren.tongji.module.user.invoice.add;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;

public interface InvoiceContract {

    interface View extends BaseView {
        /**
         * 发票提交成功
         */
        void invoiceSuccess();

        /**
         * 发票提交失败
         */
        void invoiceFail();
    }

    interface Presenter extends BasePresenter {
        /**
         * 提交发票申请
         */
        void invoice(String invoiceIds, String typeCd, String titleTypeCd,
                     String title, String taxNo, String content, String money,
                     String mark, String address, String mobile, String bank,
                     String account, String mail, int addressId);
    }
}
