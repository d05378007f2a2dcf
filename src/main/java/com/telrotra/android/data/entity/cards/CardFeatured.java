/*
 * Builds a featured card from a NotificationCard: create copies the shared fields into BaseCard
 * and keeps the notification's button text as the one extra field.
 */
package com.telrotra.android.data.entity.cards;

import com.telrotra.android.data.entity.cards.types.BaseCard;

public class CardFeatured extends BaseCard {

    private String buttonText;

    public CardFeatured(String title, String type, String subtitle, String imageUrl, String link, String deeplink,
                        String category, String renderType, String body, String buttonText) {
        super(title, type, subtitle, imageUrl, link, deeplink, category, renderType, body);
        this.buttonText = buttonText;
    }

    /**
     * BaseCard's parameters are in a different order from NotificationCard's constructor, so each
     * getter is matched by position here: getImage goes into imageUrl and getButtonText into
     * buttonText.
     */
    public static CardFeatured create(NotificationCard card) {
        return new CardFeatured(card.getTitle(), card.getType(), card.getSubtitle(), card.getImage(),
                card.getLink(), card.getDeeplink(), card.getCategory(), card.getRenderType(), card.getBody(), card.getButtonText());
    }

    public String getButtonText() {
        return buttonText;
    }
}
