package com.calbeza.component.feeds

/**
 * The gaming-services error body under the name the logout feed uses.
 */
typealias FeedErrorResponse = FeedError2
