/*
 * Mutable adapter item describing one game in search results. It has a getter and setter pair for
 * each property: ids, name, token, image paths, flags and game details such as volatility, lines
 * and reels.
 */
package com.calbeza.component.components.search;

import java.util.List;

import com.calbeza.component.adapter_framework.AdapterItem;

public interface GameSearchItem extends AdapterItem {
    /**
     * Ids are boxed Integer, so an implementation can return null for an absent value, and
     * unboxing that into int throws NullPointerException.
     */
    Integer getGameId();
    void setGameId(Integer gameId);

    String getGameName();
    void setGameName(String gameName);

    String getGameToken();
    void setGameToken(String gameToken);

    String getSgpImagePath();
    void setSgpImagePath(String sgpImagePath);

    Integer getCategoryId();
    void setCategoryId(Integer categoryId);

    Integer getRegulatedZoneId();
    void setRegulatedZoneId(Integer regulatedZoneId);

    Integer getProviderRegionId();
    void setProviderRegionId(Integer providerRegionId);

    /**
     * Flags are Boolean rather than boolean, so Boolean.TRUE.equals(isFeatured()) avoids unboxing
     * a null.
     */
    Boolean isFeatured();
    void setFeatured(Boolean featured);

    String getDebugName();
    void setDebugName(String debugName);

    String getCopyright();
    void setCopyright(String copyright);

    String getExclusiveImagePath();
    void setExclusiveImagePath(String exclusiveImagePath);

    List<String> getFeatures();
    void setFeatures(List<String> features);

    Boolean getHasCharacter();
    void setHasCharacter(Boolean hasCharacter);

    Boolean isNew();
    void setNew(Boolean isNew);

    String getVolatilityValue();
    void setVolatilityValue(String volatilityValue);

    String getJackpotCode();
    void setJackpotCode(String jackpotCode);

    String getBaseImageName();
    void setBaseImageName(String baseImageName);

    /**
     * Lines and reels are held as strings, so any arithmetic on them needs parsing first.
     */
    String getLines();
    void setLines(String lines);

    String getReels();
    void setReels(String reels);
}
