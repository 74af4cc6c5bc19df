/*
 * Decides whether a URL string counts as external by parsing it as a URI and testing it against
 * each rule in the content provider's external-rules dictionary, stopping at the first rule that
 * matches. A rule matches only when its host, path and query checks all pass. isMatching is the
 * shared pattern test: "*" alone matches anything, a leading, trailing or surrounding asterisk
 * gives an endsWith, startsWith or contains test, a single interior asterisk gives a
 * prefix-and-suffix test, and a rule without asterisks matches an equal value or any non-empty
 * value it contains.
 */
package com.calbeza.orchestrator.managers;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.feeds.ExternalRule;

import java.net.URI;
import java.net.URISyntaxException;

@SuppressWarnings("FieldCanBeLocal")
public final class ExternalLinkChecker {

    /**
     * Strips one leading and one trailing slash, e.g. "/games/slots/" becomes "games/slots", so
     * rule and URI paths compare without edge slashes.
     */
    private final static String TRIM_SLASHES_REGEX = "/$|^/";
    private final static String WILDCARD_CHAR_REGEX = "\\*";
    private final static String WILDCARD_CHAR = "*";
    private final static String EMPTY_STR = "";

    private boolean checkRule(ExternalRule rule, URI uri) {
        // A null rule never matches; otherwise this flag is overwritten by the combined host, path
        // and query result.
        boolean isExternalLink = rule != null;

        if (isExternalLink) {

            String uriHost = uri.getHost();
            String uriPath = uri.getPath();
            String uriQuery = uri.getQuery();

            String ruleHost = rule.getHost();
            String rulePath = rule.getPath();
            String ruleQuery = rule.getQuery();

            //checking hosts
            boolean hostHas = uriHost != null && (isMatching(ruleHost, uriHost) ||
                    (ruleHost == null || ruleHost.isEmpty() || ruleHost.contains(uriHost) || uriHost.contains(ruleHost)));

            if (uriPath != null && !uriPath.isEmpty()) {
                uriPath = uri.getPath().replaceAll(TRIM_SLASHES_REGEX, EMPTY_STR);
            }
            if (rulePath != null && !rulePath.isEmpty()) {
                rulePath = rule.getPath().replaceAll(TRIM_SLASHES_REGEX, EMPTY_STR);
            }

            //checking path
            boolean pathHas = false;
            // A null or empty rule path accepts any URI path, including a missing one.
            if (rulePath == null || rulePath.isEmpty()) pathHas = true;

            // With a null URI path and a non-empty rule path, isMatching passes only for a rule of
            // exactly "*".
            if (isMatching(rulePath, uriPath)) {
                //if path match -> true
                pathHas = true;
            } else if (rulePath != null && !rulePath.isEmpty()) {
                // Fallback for a rule path that contains the URI path, e.g. rule "games/slots"
                // accepts URI path "games".
                if (uriPath != null && !uriPath.isEmpty()) {
                    //if rule path contains uri path -> true
                    pathHas = rulePath.contains(uriPath);
                }
            }

            //checking query
            boolean queryHas = false;
            // Three cases: an unset rule query skips the check, an empty rule query requires the
            // URI to have no query, and any other value must pass isMatching, which for a null URI
            // query only accepts "*".
            if (ruleQuery == null) {
                //query was not set in json -> do not check it
                queryHas = true;
            } else if (ruleQuery != null && ruleQuery.isEmpty()) {
                //in json "query" : "", and url != null && has query -> false
                queryHas = uriQuery == null || uriQuery.isEmpty();
            } else if (isMatching(ruleQuery, uriQuery)) {
                //queries match -> true
                queryHas = true;
            }

            //main overlapping check
            if (queryHas == true && pathHas == true && hostHas == true) {
                isExternalLink = true;
            } else {
                isExternalLink = false;
            }
        }

        return isExternalLink;
    }

    /**
     * Both inputs are trimmed of edge slashes first. Example: rule "games*top" splits into "games"
     * and "top", so "games/slots/top" matches. A rule with two or more interior asterisks, such as
     * "a*b*c", splits into more than two parts and never matches.
     */
    private boolean isMatching(String rule, String check) {
        boolean isMatching = false;

        if ((check != null && rule != null)) {
            final String ruleStr = rule.replaceAll(TRIM_SLASHES_REGEX, EMPTY_STR);
            final String checkStr = check.replaceAll(TRIM_SLASHES_REGEX, EMPTY_STR);

            // Removes every asterisk, giving the literal text for the one-sided and surrounding
            // wildcard tests, e.g. "*slots*" becomes "slots".
            final String exString = ruleStr.replaceAll(WILDCARD_CHAR_REGEX, EMPTY_STR);

            if (ruleStr.equals(WILDCARD_CHAR)) {
                isMatching = true;
            } else if (ruleStr.startsWith(WILDCARD_CHAR) && ruleStr.endsWith(WILDCARD_CHAR)) {
                isMatching = checkStr.contains(exString);
            } else if (ruleStr.startsWith(WILDCARD_CHAR)) {
                isMatching = checkStr.endsWith(exString);
            } else if (ruleStr.endsWith(WILDCARD_CHAR)) {
                isMatching = checkStr.startsWith(exString);
            } else if (ruleStr.contains(WILDCARD_CHAR)) {
                String[] parts = ruleStr.split(WILDCARD_CHAR_REGEX);
                isMatching = parts.length == 2 && checkStr.startsWith(parts[0]) && checkStr.endsWith(parts[1]);
            } else {

                boolean isEqual = ruleStr.equals(checkStr);

                if (isEqual) {
                    isMatching = true;
                } else if (!checkStr.isEmpty()) {
                    isMatching = ruleStr.contains(checkStr);
                }
            }
        } else if (rule != null && !rule.isEmpty()) {
            // When either side is null only a literal "*" rule, compared untrimmed, matches.
            isMatching = rule.equals(WILDCARD_CHAR);
        }

        return isMatching;
    }

    /**
     * Returns false when the string does not parse as a URI or when no rule matches.
     */
    public boolean isExternalLink(String url) {
        boolean isExternalLink = false;

        URI uri = null;
        boolean uriCreated = false;

        try {
            uri = new URI(url);
            uriCreated = true;
        } catch (URISyntaxException ignored) {
        }

        if (uriCreated) {
            for (ExternalRule rule : AppDepComponent.getComponentDep().getContentProviderInterface().getExternalRulesDictionaryElements()) {
                if (checkRule(rule, uri)) {
                    isExternalLink = true;
                    break;
                }
            }
        }

        return isExternalLink;
    }

}
