/*
 * Read-only holder for a list of documents, where each entry pairs a title with a document URL.
 * Both values are kept as strings.
 */
package com.norveren.tongji.entity;

import java.util.List;

public class DocumentEntity {
    private List<DocumentsBean> documents;

    public List<DocumentsBean> getDocuments() {
        return documents;
    }

    public static class DocumentsBean {
        private String title;
        private String documentUrl;

        public String getTitle() {
            return title;
        }

        public String getDocumentUrl() {
            return documentUrl;
        }
    }
}
