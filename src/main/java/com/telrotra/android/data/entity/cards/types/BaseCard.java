/*
 * Shared field holder for cards: the constructor sets all nine strings once, and with no setters
 * the getters always return those values unchanged.
 */
package com.telrotra.android.data.entity.cards.types;

/**
 * Base class for cards.
 * Base fields obtained from NotificationCard object
 */
public class BaseCard {

    private String title;
    private String type;
    private String subtitle;
    /**
     * Filled from NotificationCard.getImage when CardFeatured.create builds a card.
     */
    private String imageUrl;
    private String link;
    private String deeplink;
    private String category;
    private String renderType;
    private String body;

    /**
     * Order matters: title comes before type and subtitle, and body is last; CardFeatured forwards
     * its first nine arguments here in exactly this order. Nothing is checked, so every getter may
     * return null.
     */
    public BaseCard(String title, String type, String subtitle, String imageUrl, String link, String deeplink,
                    String category, String renderType, String body) {
        this.title = title;
        this.type = type;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.link = link;
        this.deeplink = deeplink;
        this.category = category;
        this.renderType = renderType;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getCategory() {
        return category;
    }

    public String getRenderType() {
        return renderType;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getBody() {
        return body;
    }
}
