/*
 * Carries the raw fields of one notification. CardFeatured.create reads them through the getters
 * to build a card, and nothing here checks or converts the values.
 */
package com.telrotra.android.data.entity.cards;

/**
 * Entity object that holds the data of a notification.
 * The information needs to be parsed to the right type of card.
 */
public class NotificationCard {
    private String image;
    private String title;
    private String subtitle;
    private String body;
    private String link;
    private String deeplink;
    private String type;
    private String category;
    private String button;
    private String renderType;

    /**
     * The parameter order puts image first and button before renderType, which is not BaseCard's
     * order, so callers passing values by position must follow this signature. No argument is
     * validated.
     */
    public NotificationCard(String image, String title, String subtitle, String body, String link, String deeplink,
                            String type, String category, String button, String renderType) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.link = link;
        this.deeplink = deeplink;
        this.type = type;
        this.category = category;
        this.button = button;
        this.renderType = renderType;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Exposes the button field under the name CardFeatured.create uses when it copies it into
     * CardFeatured's buttonText.
     */
    public String getButtonText() {
        return this.button;
    }

    public String getRenderType() {
        return this.renderType;
    }

    public String getBody() {
        return body;
    }

    public String getDeeplink() {
        return deeplink;
    }

}
