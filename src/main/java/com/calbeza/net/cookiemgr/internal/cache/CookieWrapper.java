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

  /**
   * Keeps the collection's iteration order; an empty collection gives an empty list.
   */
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
    // Compares the same five fields hashCode mixes, so equal wrappers hash alike. A null wrapped
    // cookie throws here.
    return other.cookie.a.equals(cookie.a)
            && other.cookie.d.equals(cookie.d)
            && other.cookie.e.equals(cookie.e)
            && other.cookie.f == cookie.f
            && other.cookie.i == cookie.i;
  }

  /**
   * A field added to equals must be added here too, or equal wrappers may hash apart.
   */
  @Override public int hashCode() {
    int hash = 17;
    hash = 31 * hash + cookie.a.hashCode();
    hash = 31 * hash + cookie.d.hashCode();
    hash = 31 * hash + cookie.e.hashCode();
    hash = 31 * hash + (!cookie.f ? 1 : 0);
    hash = 31 * hash + (!cookie.i ? 1 : 0);
    return hash;
  }

  @NonNull
  @Override
  public String toString() {
    return cookie.toString();
  }
}
