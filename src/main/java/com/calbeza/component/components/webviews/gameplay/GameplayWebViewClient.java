/*
 * Supplies the gameplay web view client with its two URL plugin lists: the plugins applied when a
 * URL load may be overridden, and a shorter set for intercepted requests. Each call builds a fresh
 * list in a fixed order.
 */
package com.calbeza.component.components.webviews.gameplay;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.components.webviews.plugins.BaseUrlPlugin;
import com.calbeza.component.components.webviews.plugins.GameLaunchErrorPlugin;
import com.calbeza.component.components.webviews.plugins.GamingErrorPlugin;
import com.calbeza.component.components.webviews.plugins.AuthenticatePlugin;
import com.calbeza.component.components.webviews.plugins.GameCloseUrlPlugin;
import com.calbeza.component.components.webviews.plugins.GameHomeRedirectPlugin;
import com.calbeza.component.components.webviews.plugins.ExternalLinkPlugin;
import com.calbeza.component.components.webviews.plugins.HelpNavigationPlugin;
import com.calbeza.component.components.webviews.plugins.HomeRedirectPlugin;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class GameplayWebViewClient extends BaseWebViewClient {
    @Override
    public @NotNull List<BaseUrlPlugin> getOverrideUrlPluginList() {
        List<BaseUrlPlugin> plugins = new ArrayList<>();
        plugins.add(new GameLaunchErrorPlugin());
        plugins.add(new GameCloseUrlPlugin());
        plugins.add(new GamingErrorPlugin());
        plugins.add(new AuthenticatePlugin());
        plugins.add(new HelpNavigationPlugin());
        // Gameplay passes URL_GAMECLOSE as the close result, where the members client passes
        // MEMBERSCLOSE to the same plugin type.
        plugins.add(new HomeRedirectPlugin(WebViewResult.URL_GAMECLOSE));
        plugins.add(new GameHomeRedirectPlugin());
        plugins.add(new ExternalLinkPlugin());
        return plugins;
    }

    @Override
    public @NotNull List<BaseUrlPlugin> getWebInterceptUrlRequestPluginList() {
        // Only the game-close and game-home plugins run on intercepted requests. Both also appear
        // in the override list, so either path can trigger them.
        List<BaseUrlPlugin> plugins = new ArrayList<>();
        plugins.add(new GameCloseUrlPlugin());
        plugins.add(new GameHomeRedirectPlugin());
        return plugins;
    }
}
