/*
 * Fetches the document list for a category code and hands the outcome to the view. getItems builds
 * a listener that forwards the documents from a successful response to setItems and the status
 * text of an error to getItemsFail. It then passes that listener, wrapped in a ProgressSubscriber,
 * to the shared HttpMethods instance. subscribe and unsubscribe do nothing.
 */
package com.norveren.tongji.module.document;

import android.content.Context;

import com.norveren.tongji.entity.DocumentEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;

public class DocumentPresenter implements DocumentPagerContract.Presenter {
    private DocumentPagerContract.View mContractView;
    private Context mContext;

    /**
     * The activity serves both as the view that receives the callbacks and as the Context given to
     * ProgressSubscriber.
     */
    public DocumentPresenter(DocumentActivity context) {
        this.mContractView = context;
        this.mContext = context;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


    @Override
    public void getItems(String type) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<DocumentEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(DocumentEntity response) {
                mContractView.setItems(response.getDocuments());
            }

            @Override
            public void onError(String code, String status) {
                // Only the status text reaches the view; the error code is dropped.
                mContractView.getItemsFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        // type is passed through unchanged as the category code; the context and the true flag go
        // to ProgressSubscriber.
        HttpMethods.getInstance().getDocumentList(new ProgressSubscriber<DocumentEntity>(mSubSreibeListener, mContext, true), type);
    }
}
