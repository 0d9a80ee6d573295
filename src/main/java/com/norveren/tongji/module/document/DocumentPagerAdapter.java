/*
 * Renders each document as an item_document row that shows only its title. The rows are drawn from
 * the list passed to the constructor.
 */
package com.norveren.tongji.module.document;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.DocumentEntity;

import java.util.List;

public class DocumentPagerAdapter extends BaseQuickAdapter<DocumentEntity.DocumentsBean, CustomerViewHold> {
    public DocumentPagerAdapter(List<DocumentEntity.DocumentsBean> data) {
        super(R.layout.item_document, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, DocumentEntity.DocumentsBean item) {
        // Only the title is bound here; the activity's click handler reads the document URL.
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
