/*
 * Immutable product record, tagged as ItemResultType.PRODUCT by its super constructor, with public
 * final fields and a getter for each. Equality and hashing both cover every field except id and
 * imageUrl. Two items that differ only in those two fields therefore compare equal and share a
 * hash code. The display text, by contrast, is built from id alone.
 */
package com.calteria.app;

import java.util.Map;

/** Representation for product item definition. */
public final class ProductItem extends ItemResult {

    public static final String WEIGHT_UNIT_LB = "LB";
    public static final String WEIGHT_UNIT_KG = "KG";

    public final String id;
    public final String title;
    public final String subtitle;
    public final String price;
    public final String originalPrice;
    public final String imageUrl;
    public final String category;
    public final String brand;
    public final String color;
    public final String size;
    public final String description;
    public final String sku;
    public final String url;
    public final String code;
    /**
     * The constructor stores the map reference it is given. Later changes the caller makes to that
     * map show through here and change what equals and hashCode return.
     */
    public final Map<String, String> attributes;

    public ProductItem(String id, String title, String subtitle, String price, String originalPrice,
            String imageUrl, String category, String brand, String color, String size,
            String description, String sku, String url, String code,
            Map<String, String> attributes) {
        // Fixes this item's result type; no constructor argument can choose another.
        super(ItemResultType.PRODUCT);
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.originalPrice = originalPrice;
        this.imageUrl = imageUrl;
        this.category = category;
        this.brand = brand;
        this.color = color;
        this.size = size;
        this.description = description;
        this.sku = sku;
        this.url = url;
        this.code = code;
        this.attributes = attributes;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and returns false. The comparison below leaves out id
        // and imageUrl.
        if (!(o instanceof ProductItem)) return false;
        ProductItem that = (ProductItem) o;
        return equalsNullSafe(this.title, that.title) && equalsNullSafe(this.subtitle,
                that.subtitle) && equalsNullSafe(this.price, that.price) && equalsNullSafe(
                this.originalPrice, that.originalPrice) && equalsNullSafe(this.category,
                that.category) && equalsNullSafe(this.brand, that.brand) && equalsNullSafe(this.color,
                that.color) && equalsNullSafe(this.size, that.size) && equalsNullSafe(
                this.description, that.description) && equalsNullSafe(this.sku, that.sku)
                && equalsNullSafe(this.url, that.url) && equalsNullSafe(this.code, that.code)
                && equalsNullSafe(this.attributes, that.attributes);
    }

    /**
     * Two nulls compare equal, and null against non-null is unequal; otherwise the first object's
     * equals decides.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // The hash XORs the field hashes together, with null adding zero. The result does not
        // depend on field order, and it agrees with equals because it reads the same thirteen
        // fields.
        int result = 0;
        result ^= hashOrZero(title);
        result ^= hashOrZero(subtitle);
        result ^= hashOrZero(price);
        result ^= hashOrZero(originalPrice);
        result ^= hashOrZero(category);
        result ^= hashOrZero(brand);
        result ^= hashOrZero(color);
        result ^= hashOrZero(size);
        result ^= hashOrZero(description);
        result ^= hashOrZero(sku);
        result ^= hashOrZero(url);
        result ^= hashOrZero(code);
        result ^= hashOrZero(attributes);
        return result;
    }

    /**
     * Returns 0 for null, so a missing field adds nothing to the combined hash.
     */
    public static int hashOrZero(Object obj) {
        return obj != null ? obj.hashCode() : 0;
    }

    @Override
    public String getDisplayText() {
        // String.valueOf turns a null id into the text "null" instead of throwing.
        return String.valueOf(this.id);
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSize() {
        return size;
    }
}
