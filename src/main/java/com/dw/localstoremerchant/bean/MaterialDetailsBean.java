/*
 * Models one material product for the details and order screens. It holds the base price, icon,
 * carousel images, html detail and a delivery address. It also holds the choosable properties and
 * the specs they combine into. Each property records its picked value in chooseValues, and each
 * spec lists the property values that make it up. Nothing in this class matches a choice to a
 * spec; it only carries the data both sides need.
 */
package com.dw.localstoremerchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One material product as shown on MaterialDetailsActivity. Serializable because the whole bean is
 * passed to MaterialDoneOrderActivity for a direct purchase; every nested class is too.
 */
public class MaterialDetailsBean implements Serializable {
    private String id;
    private String name;
    private String price;//基础价格，未选规格时显示
    private IconBean icon;
    /**
     * Null until set, so null and an empty carousel are different cases.
     */
    private List<String> imgs;//轮播图
    /**
     * Held as one string, unparsed.
     */
    private String html;//图文详情
    private MerchantBean merchant;//收货信息，默认为本店
    /**
     * No link between the property and variant lists is kept or checked here. For a product with
     * colours Red/Blue and sizes S/M, variant could hold up to four combinations, each listing one
     * colour and one size.
     */
    private List<PropertyBean> property;//可选属性，如颜色、尺寸
    private List<VariantBean> variant;//属性组合成的规格

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public IconBean getIcon() {
        return icon;
    }

    public void setIcon(IconBean icon) {
        this.icon = icon;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    /**
     * Replaces the whole address object. Editing through getMerchant() instead changes the object
     * already held. Either way alters what is passed on with this bean.
     */
    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    /**
     * Returns the stored list itself, so setting chooseValues on its elements changes this bean.
     */
    public List<PropertyBean> getProperty() {
        return property;
    }

    public void setProperty(List<PropertyBean> property) {
        this.property = property;
    }

    public List<VariantBean> getVariant() {
        return variant;
    }

    public void setVariant(List<VariantBean> variant) {
        this.variant = variant;
    }

    /**
     * The product picture; xs is the small size the lists and the spec sheet show. Shared by the
     * material beans (list, cart, order goods).
     */
    public static class IconBean implements Serializable {
        /**
         * Only the xs size has a field here.
         */
        private String xs;

        public String getXs() {
            return xs;
        }

        public void setXs(String xs) {
            this.xs = xs;
        }
    }

    /**
     * Delivery address for a material order. It starts as the shop's own details and is edited on
     * MaterialEditAddressActivity; shop_name is sent as the contact name.
     */
    public static class MerchantBean implements Serializable {
        private String shop_name;
        private String mobile;
        /**
         * province, city and county are kept separately from area_str. Changing one does not
         * update the combined text, so they have to be set together to stay consistent.
         */
        private String province;
        private String city;
        private String county;
        private String area_str;//省市区文字
        private String address;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getArea_str() {
            return area_str;
        }

        public void setArea_str(String area_str) {
            this.area_str = area_str;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One property with the values that can be chosen for it. chooseValues is app-side: the value
     * picked in GoodsSpecAdapter, empty while nothing is picked.
     */
    public static class PropertyBean implements Serializable {
        private String lable;
        private List<String> value;
        /**
         * Starts as null, not empty, so a nothing-picked check has to handle null as well.
         */
        private String chooseValues;

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }

        public String getChooseValues() {
            return chooseValues;
        }

        /**
         * Stores one value, not a list, so a property holds only one picked value at a time.
         */
        public void setChooseValues(String chooseValues) {
            this.chooseValues = chooseValues;
        }
    }

    /**
     * One spec: a combination of property values with its own price. sort identifies the spec to
     * the server (sent as the variant id when adding to the cart or buying).
     */
    public static class VariantBean implements Serializable {
        /**
         * Text, and it is the spec's identity, so two specs with the same sort could not be told
         * apart once sent.
         */
        private String sort;
        /**
         * Held as text, like the base price. The two are never combined here, so showing one or
         * the other is up to the screen.
         */
        private String price;
        /**
         * The elements are PropertyBeanX, not PropertyBean. They carry only a value and no label,
         * so the values and their order are the only tie back to the properties.
         */
        private List<PropertyBeanX> property;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<PropertyBeanX> getProperty() {
            return property;
        }

        public void setProperty(List<PropertyBeanX> property) {
            this.property = property;
        }

        /**
         * One property value that makes up the spec.
         */
        public static class PropertyBeanX implements Serializable {
            /**
             * Only the value is held, so two properties sharing a value, such as "M" under two
             * different properties, cannot be told apart here.
             */
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
