/*
 * Holds one budget line item as private fields with a getter and setter each, plus a public
 * moBoxTag that has neither. No setter checks or converts anything: prices, ratios and dimensions
 * stay strings and must be parsed by the caller, and the list and the JSON array are kept by
 * reference.
 */
package cn.daldetor.jingcai.page.Bean;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 项目预算的辅材商品（型材、钢结构、布线、风扇、锁扣等），ProjectBudget_PingT 的 getter/setter 版
 */
public class ProjectBudgetBean {
    /**
     * Each String field stays null until its setter is called.
     */
    private String goods_id;
    private String goods_name;
    private String brand_name;
    private String shop_price;
    private String suggested_price;
    private String is_local;
    private String efficiency_ratio;
    private String attr_value;
    private String attr_price;
    private String goods_attr_id;
    private String guige;
    private String guige1;//屏体的长*高
    private String length;
    private String height;
    private String power;
    private String national_standard;
    /**
     * Starts at 0, which is neither 1 nor 2, until setIsBox is called.
     */
    private int isBox;//1为箱体 2为其他
    /**
     * Starts as an empty list, so getListmap is non-null unless setListmap(null) was called.
     */
    private List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
    /**
     * Starts null until setAttrArray is called.
     */
    private JSONArray attrArray;
    /**
     * Public with no accessors; starts at 0 and is not read anywhere in this class.
     */
    public int moBoxTag;

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Setters overwrite without checks, so an empty or null id is accepted as is.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getSuggested_price() {
        return suggested_price;
    }

    public void setSuggested_price(String suggested_price) {
        this.suggested_price = suggested_price;
    }

    public String getIs_local() {
        return is_local;
    }

    public void setIs_local(String is_local) {
        this.is_local = is_local;
    }

    public String getEfficiency_ratio() {
        return efficiency_ratio;
    }

    public void setEfficiency_ratio(String efficiency_ratio) {
        this.efficiency_ratio = efficiency_ratio;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public String getAttr_price() {
        return attr_price;
    }

    public void setAttr_price(String attr_price) {
        this.attr_price = attr_price;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getGuige1() {
        return guige1;
    }

    public void setGuige1(String guige1) {
        this.guige1 = guige1;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getNational_standard() {
        return national_standard;
    }

    public void setNational_standard(String national_standard) {
        this.national_standard = national_standard;
    }

    public int getIsBox() {
        return isBox;
    }

    public void setIsBox(int isBox) {
        this.isBox = isBox;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this bean.
     */
    public List<Map<String, String>> getListmap() {
        return listmap;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show here too; null is accepted.
     */
    public void setListmap(List<Map<String, String>> listmap) {
        this.listmap = listmap;
    }

    public JSONArray getAttrArray() {
        return attrArray;
    }

    /**
     * Keeps the same JSONArray the caller holds, not a copy.
     */
    public void setAttrArray(JSONArray attrArray) {
        this.attrArray = attrArray;
    }
}
