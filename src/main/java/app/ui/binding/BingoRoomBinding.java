/*
 * Wraps an inflated bingo_room layout, whose root is a LinearLayout, and exposes the one
 * RoomPodItem child it requires. The inflate overloads inflate the layout, optionally attach it,
 * and pass its root to bind. bind finds the child by id or throws a NullPointerException naming
 * the missing id, so a returned binding always holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.components.rooms.pod.RoomPodItem;

import androidx.viewbinding.ViewBinding;

public final class BingoRoomBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoomPodItem roomPodItem;

    private BingoRoomBinding(@NonNull LinearLayout rootView, @NonNull RoomPodItem roomPodItem) {
        this.rootView = rootView;
        this.roomPodItem = roomPodItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BingoRoomBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.roomPodItem;
        // ViewBindings.findChildViewById searches only the descendants of view, so the root itself
        // can never satisfy this lookup.
        RoomPodItem roomPodItem = (RoomPodItem) ViewBindings.findChildViewById(view, id);
        if(roomPodItem != null) {
            return new BingoRoomBinding((LinearLayout)view, roomPodItem);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BingoRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BingoRoomBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching lets parent supply layout params while still
        // returning the inflated root for bind; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(Layout.bingo_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
