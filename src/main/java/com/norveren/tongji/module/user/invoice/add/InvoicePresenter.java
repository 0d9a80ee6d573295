/*
 * Sends the invoice request built by InvoiceActivity and reports the outcome back to it. invoice
 * wraps a listener in a ProgressSubscriber and passes every field unchanged to
 * HttpMethods.addInvoice. onNext calls invoiceSuccess, and onError shows the status text in an
 * error toast and then calls invoiceFail.
 */
package com.norveren.tongji.module.user.invoice.add;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class InvoicePresenter implements InvoiceContract.Presenter  {

    private InvoiceContract.View mContract;
    private Context mContext;

    /**
     * The one activity serves both as the Context for the progress subscriber and as the view that
     * receives results.
     */
    public InvoicePresenter(InvoiceActivity view) {
        this.mContext = view;
        this.mContract = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


    @Override
    public void invoice(String invoiceIds,String typeCd,String titleTypeCd,
                        String title,String taxNo,String content,String money,
                        String mark,String address,String mobile,String bank,
                        String account,String mail,int addressId){
        // onStart and onCompleted do nothing. Any CommonEntity reaching onNext counts as success,
        // and its content is never read.
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onCompleted() {}
            @Override
            public void onNext(CommonEntity entity) {
                mContract.invoiceSuccess();
            }
            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.invoiceFail();
            }

        };
        HttpMethods.getInstance().addInvoice(new ProgressSubscriber<>(mSubSreibeListener,
                mContext,true),invoiceIds,typeCd,titleTypeCd,title,taxNo,content,money,mark,
                address,mobile,bank,account,mail,addressId);
    }

}
