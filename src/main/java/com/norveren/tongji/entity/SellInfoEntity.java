/*
 * Holds sale details: item and piece reference prices, a numeric price, a service fee in two
 * string forms, and per-warehouse stock entries. Every field is read and written through plain
 * accessors that neither validate nor derive values. The nested bean classes are static, so they
 * can be built and filled without an outer instance.
 */
package com.norveren.tongji.entity;

import java.util.List;

public class SellInfoEntity {
    /**
     * Object fields stay null until their setters are called, so callers must handle null from
     * these getters.
     */
    private ItemReferencePriceBean itemReferencePrice;
    private PieceReferencePriceBean pieceReferencePrice;
    /**
     * As a primitive double this reads 0.0 when never set, unlike the string fee fields, which
     * read null.
     */
    private double price;
    /**
     * serviceFee and serviceFeeStr are set independently, and nothing in this class keeps them
     * consistent or derives one from the other.
     */
    private String serviceFee;
    private String serviceFeeStr;
    /**
     * Unlike the banner list in DiscoverBannerEntity, this list starts as null rather than empty.
     */
    private List<WarehouseTeaStockBean> warehouseTeaStock;

    public PieceReferencePriceBean getPieceReferencePrice() {
        return pieceReferencePrice;
    }

    public void setPieceReferencePrice(PieceReferencePriceBean pieceReferencePrice) {
        this.pieceReferencePrice = pieceReferencePrice;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getServiceFeeStr() {
        return serviceFeeStr;
    }

    public void setServiceFeeStr(String serviceFeeStr) {
        this.serviceFeeStr = serviceFeeStr;
    }

    public ItemReferencePriceBean getItemReferencePrice() {
        return itemReferencePrice;
    }

    public void setItemReferencePrice(ItemReferencePriceBean itemReferencePrice) {
        this.itemReferencePrice = itemReferencePrice;
    }

    public List<WarehouseTeaStockBean> getWarehouseTeaStock() {
        return warehouseTeaStock;
    }

    /**
     * Stores the caller's list reference, so edits to that list remain visible through
     * getWarehouseTeaStock.
     */
    public void setWarehouseTeaStock(List<WarehouseTeaStockBean> warehouseTeaStock) {
        this.warehouseTeaStock = warehouseTeaStock;
    }

    /**
     * Has the same two string fields as PieceReferencePriceBean but is a separate type, so an
     * instance of one cannot be assigned to a field of the other.
     */
    public static class ItemReferencePriceBean {
        private String priceStr;
        private String sizeTypeCd;

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getSizeTypeCd() {
            return sizeTypeCd;
        }

        public void setSizeTypeCd(String sizeTypeCd) {
            this.sizeTypeCd = sizeTypeCd;
        }
    }

    public static class PieceReferencePriceBean {
        private String priceStr;
        private String sizeTypeCd;

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getSizeTypeCd() {
            return sizeTypeCd;
        }

        public void setSizeTypeCd(String sizeTypeCd) {
            this.sizeTypeCd = sizeTypeCd;
        }
    }

    /**
     * A single stock entry for one warehouse. Its int fields default to 0 and its String fields to
     * null.
     */
    public static class WarehouseTeaStockBean {
        /**
         * itemFlg and pieceFlg are plain ints with no enforced range, so any value set is returned
         * unchanged.
         */
        private int itemFlg;
        private int maxItem;
        private int maxPiece;
        private String name;
        private int pieceFlg;
        private int size;
        /**
         * setStock accepts any int, including negatives, and is not checked against maxItem or
         * maxPiece.
         */
        private int stock;
        private String wareHouse;
        private int warehouseTeaId;

        public int getItemFlg() {
            return itemFlg;
        }

        public void setItemFlg(int itemFlg) {
            this.itemFlg = itemFlg;
        }

        public int getWarehouseTeaId() {
            return warehouseTeaId;
        }

        public void setWarehouseTeaId(int warehouseTeaId) {
            this.warehouseTeaId = warehouseTeaId;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        public void setWareHouse(String wareHouse) {
            this.wareHouse = wareHouse;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPieceFlg() {
            return pieceFlg;
        }

        public void setPieceFlg(int pieceFlg) {
            this.pieceFlg = pieceFlg;
        }

        public int getMaxItem() {
            return maxItem;
        }

        public void setMaxItem(int maxItem) {
            this.maxItem = maxItem;
        }

        public int getMaxPiece() {
            return maxPiece;
        }

        public void setMaxPiece(int maxPiece) {
            this.maxPiece = maxPiece;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
