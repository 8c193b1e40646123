/*
 * Models one goods item for the merchant's goods screens. It holds text fields, an icon pair, an
 * image list, and lists of specs, attributes and detail blocks. Specs exist in two shapes: variant
 * as received from the server, and requestVariants as edited and sent. variantConversion builds
 * the second shape from the first, but it only returns a new list and never stores it, so nothing
 * in this class fills requestVariants by itself. The bean and every nested class are Serializable,
 * so the whole item can travel between screens as one extra.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods item as loaded for editing and as built up on the add-goods screens. The spec, attribute
 * and detail lists are passed between screens as extras, so their element classes are
 * Serializable.
 */
public class GoodsBean implements Serializable {
    private String id;
    /**
     * category_id holds the id and category the display name. They are set separately, so changing
     * one does not update the other.
     */
    private String category_id;
    private String category;//分类名称
    private String name;
    /**
     * Null until set, so reading getIcon().getOg() needs a null check first.
     */
    private IconBean icon;
    private String description;//商品介绍
    /**
     * Prices, weight and the packing fee are text, and nothing here parses or checks them.
     */
    private String goods_price;
    private String weight;
    private String lunch_box_fee;//包装费
    private String limit_number;//限购数量，0 为不限购
    private String discount;//限购折扣
    /**
     * "1" limited stock (quantity applies), "2" unlimited.
     */
    private String is_limited;
    /**
     * The bean keeps quantity even when is_limited is "2"; nothing here clears it.
     */
    private String quantity;
    /**
     * "1" must buy (必点), "2" not.
     */
    private String is_must;
    private String status;
    /**
     * Carousel images of a showcase goods item.
     */
    private List<String> img;
    /**
     * Specs as the server returns them.
     */
    private List<VariantBean> variant;
    /**
     * Specs in the form the spec screen edits and the save request sends; not part of the server
     * reply.
     */
    private List<RequestVariantBean> requestVariants;
    private List<TagsBean> tags;
    /**
     * The list order and each block's sort are set separately. Reordering the list leaves the sort
     * values unchanged until they are rewritten.
     */
    private List<DetailBean> detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IconBean getIcon() {
        return icon;
    }

    public void setIcon(IconBean icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLunch_box_fee() {
        return lunch_box_fee;
    }

    public void setLunch_box_fee(String lunch_box_fee) {
        this.lunch_box_fee = lunch_box_fee;
    }

    public String getLimit_number() {
        return limit_number;
    }

    public void setLimit_number(String limit_number) {
        this.limit_number = limit_number;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIs_limited() {
        return is_limited;
    }

    public void setIs_limited(String is_limited) {
        this.is_limited = is_limited;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Reading variant does not look at requestVariants; the two lists are independent once both
     * are set.
     */
    public List<VariantBean> getVariant() {
        return variant;
    }

    public void setVariant(List<VariantBean> variant) {
        this.variant = variant;
    }

    /**
     * Returns the stored list, which is null until set. It is never derived from variant on
     * demand.
     */
    public List<RequestVariantBean> getRequestVariants() {
        return requestVariants;
    }

    public void setRequestVariants(List<RequestVariantBean> requestVariants) {
        this.requestVariants = requestVariants;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Converts server specs to the request form, one for one and in order; the server's
     * goods_price becomes price. A null list gives an empty one.
     */
    public List<RequestVariantBean> variantConversion(List<VariantBean> variants) {
        // A new list is built on each call, so the caller owns it and changing it never touches
        // variant.
        List<RequestVariantBean> list = new ArrayList<>();
        // A null input returns an empty list rather than null, so callers can iterate without a
        // check. A null element inside the list would still throw a NullPointerException at
        // variant.getId().
        if (variants == null) return list;
        // Walks the input in order, so output index i matches input index i. For example, server
        // specs "Large" (goods_price "15") and "Small" ("12") become request specs with price "15"
        // and "12", in that order.
        for (VariantBean variant : variants) {
            RequestVariantBean bean = new RequestVariantBean();
            // The values are copied as references. Strings cannot change, so later edits replace
            // them instead of altering the source spec.
            bean.setId(variant.getId());
            bean.setProperty(variant.getProperty());
            bean.setPrice(variant.getGoods_price());
            bean.setWeight(variant.getWeight());
            bean.setIs_limited(variant.getIs_limited());
            bean.setQuantity(variant.getQuantity());
            list.add(bean);
        }
        return list;
    }

    /**
     * Goods image urls: og is the original, thumb the thumbnail.
     */
    public static class IconBean implements Serializable {
        private String og;
        private String thumb;

        public String getOg() {
            return og;
        }

        public void setOg(String og) {
            this.og = og;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * One spec as the server returns it.
     */
    public static class VariantBean implements Serializable {
        private String id;
        private String property;//规格名称
        /**
         * Named goods_price here but price in RequestVariantBean. variantConversion bridges the
         * two names, so renaming either side means changing it too.
         */
        private String goods_price;
        private String weight;
        private String is_limited;//"1" 有限 "2" 无限
        private String quantity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIs_limited() {
            return is_limited;
        }

        public void setIs_limited(String is_limited) {
            this.is_limited = is_limited;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * One spec as edited on the spec screen and sent, as JSON, in the save request's property
     * field. A new one starts with every field null.
     */
    public static class RequestVariantBean implements Serializable {
        /**
         * Has the same fields as VariantBean, except price. The setters add no checks, so blank or
         * null values are kept as given.
         */
        private String id;
        private String property;//规格名称
        private String price;
        private String weight;
        private String is_limited;//"1" 有限 "2" 无限
        private String quantity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIs_limited() {
            return is_limited;
        }

        public void setIs_limited(String is_limited) {
            this.is_limited = is_limited;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * One attribute: a name with its tag values, e.g. 辣度: 微辣, 中辣.
     */
    public static class TagsBean implements Serializable {
        private String tag_name;
        /**
         * Null until set. Each string is one selectable value under tag_name.
         */
        private List<String> tag_value;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public List<String> getTag_value() {
            return tag_value;
        }

        public void setTag_value(List<String> tag_value) {
            this.tag_value = tag_value;
        }
    }

    /**
     * One detail block: type "1" text, "2" image url; sort is its position in the list.
     */
    public static class DetailBean implements Serializable {
        /**
         * type and sort are text, so they compare as strings unless parsed. For example, sort "10"
         * orders before "2" as text.
         */
        private String type;
        /**
         * content holds either the text itself or an image url, and type decides which.
         */
        private String content;
        private String sort;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
