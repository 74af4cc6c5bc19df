/*
 * Wraps an OkHttp Cookie so that equality and hashing follow the cookie's identity instead of its
 * value or expiry: its name, domain and path, plus its secure and host-only flags.
 */
package com.calbeza.net.cookiemgr.internal.cache;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public final class CookieWrapper {

  private Cookie cookie;

  public CookieWrapper(Cookie cookie) {
    this.cookie = cookie;
  }

  public static List<CookieWrapper> decorateAll(Collection<Cookie> cookies) {
    List<CookieWrapper> result = new ArrayList<>(cookies.size());
    for (Cookie c : cookies) {
      result.add(new CookieWrapper(c));
    }
    return result;
  }

  public Cookie getCookie() {
    return cookie;
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof CookieWrapper)) {
      return false;
    }

    CookieWrapper other = (CookieWrapper) o;
    // Value and expiry are not compared, so a cookie that is sent again with a new value equals
    // the old wrapper. A null argument fails the instanceof check and returns false.
    return other.cookie.name().equals(cookie.name())
            && other.cookie.domain().equals(cookie.domain())
            && other.cookie.path().equals(cookie.path())
            && other.cookie.secure() == cookie.secure()
            && other.cookie.hostOnly() == cookie.hostOnly();
  }

  @Override public int hashCode() {
    int hash = 17;
    hash = 31 * hash + cookie.name().hashCode();
    hash = 31 * hash + cookie.domain().hashCode();
    hash = 31 * hash + cookie.path().hashCode();
    // Each flag adds 1 when it is false and 0 when it is true, so the hash covers exactly the
    // fields that equals compares.
    hash = 31 * hash + (!cookie.secure() ? 1 : 0);
    hash = 31 * hash + (!cookie.hostOnly() ? 1 : 0);
    return hash;
  }

  @NonNull
  @Override
  public String toString() {
    return cookie.toString();
  }
}
