/*
 * Keeps four goods type fields private behind getters and setters. Here goodsTypeList is a single
 * string, not a list of maps.
 */
package cn.daldetor.jingcai.page.Bean;

public class ClassificationcontentBean2 {
    private String goodsTypeId;
    private String goodsTypeName;
    private String goodsTypeImgUrl;
    private String goodsTypeList;

    /**
     * The accessors for goodsTypeId are named getgoodsTypeId and setSgoodsTypeId, so callers must
     * use exactly these names.
     */
    public String getgoodsTypeId() {
        return goodsTypeId;
    }

    public void setSgoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getGoodsTypeImgUrl() {
        return goodsTypeImgUrl;
    }

    public void setGoodsTypeImgUrl(String goodsTypeImgUrl) {
        this.goodsTypeImgUrl = goodsTypeImgUrl;
    }

    public String getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(String goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }
}
