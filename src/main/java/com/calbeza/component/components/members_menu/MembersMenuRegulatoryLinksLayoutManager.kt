package com.calbeza.component.components.members_menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays the regulatory link badges of the members menu out in one horizontal row.
 */
class MembersMenuRegulatoryLinksLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false)
