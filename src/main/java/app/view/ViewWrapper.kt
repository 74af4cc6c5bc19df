/*
 * Declares ViewWrapper as a ViewAttachable built from a View, and the view parameter is not
 * stored.
 */
package app.view

import android.view.View

class ViewWrapper(view: View) : ViewAttachable
