package app.party;

import android.content.Context;
import android.content.res.TypedArray;

import c.j.a.c.l;
import c.j.c.n.a0;
import c.j.c.n.j;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.notifications.Notification;

import java.util.Iterator;
import java.util.List;

import u.p.c.i;

import y.a.a;

    /**
     * Shows a badge on the notifications tab when the newest snapshot child is an unviewed
     * notification.
     */
    public final class NotificationBadgeListener implements a0 {
        public final BottomNavigationView bottomNav;

        public NotificationBadgeListener(BottomNavigationView bottomNav) {
            this.bottomNav = bottomNav;
        }

        @Override
        public void c(j p0) {
            if (p0 == null) {
                i.f("p0");
                throw null;
            }

            // Database errors are only logged, and the badge is left as it is.
            a.d.a(p0.b, new Object[0]);
        }

        @Override
        public void d(c.j.c.n.i dataSnapshot) {
            if (dataSnapshot == null) {
                i.f("dataSnapshot");
                throw null;
            }

            // Nothing happens when the snapshot is missing or has no children, so the get(0) below
            // always has an element to take.
            if (!dataSnapshot.a() || (dataSnapshot.a_4.f.X() <= 0)) {
                return;
            }

            // Take the first child of the snapshot
            Iterable children = dataSnapshot.b();
            Object firstChildObj;
            if (children instanceof List) {
                firstChildObj = ((List) children).get(0);
            } else {
                Iterator iterator = children.iterator();
                if (!iterator.hasNext()) {
                    throw new IndexOutOfBoundsException("Collection doesn't contain element at index 0.");
                }
                firstChildObj = iterator.next();
            }
            i.b(firstChildObj, "dataSnapshot.children.elementAt(0)");
            c.j.c.n.i firstChild = (c.j.c.n.i) firstChildObj;
            // Converts the first child's raw value into a Notification through the type reference;
            // the result can be null.
            Object notificationObj = c.j.c.n.e0.y0.p.a.b(firstChild.a_4.f.getValue(), new NotificationTypeRef());
            Notification notification = (Notification) notificationObj;

            if (notification != null) {
                c.j.a.c.r.e menuView = bottomNav.g;
                // The same item check runs again before the badge is attached.
                menuView.e(R.id.notificationsFragment);
                c.j.a.c.o.a badge = menuView.B.get(R.id.notificationsFragment);
                // Badges are cached per item id in the menu view, so this style setup runs only
                // once per tab.
                if (badge == null) {
                    // Create the badge from the default badge style
                    Context context = menuView.getContext();
                    int defStyleAttr = c.j.a.c.o.a.w;
                    int defStyleRes = c.j.a.c.o.a.v;
                    badge = new c.j.a.c.o.a(context);
                    TypedArray array = c.j.a.c.d0.l.d(context, null, l.Badge, defStyleAttr, defStyleRes);
                    // A max character count of 4 is the default when the style sets none.
                    badge.h(array.getInt(l.Badge_maxCharacterCount, 4));
                    if (array.hasValue(l.Badge_number)) {
                        badge.i(array.getInt(l.Badge_number, 0));
                    }
                    // The background color is always read, while the text color and number are
                    // applied only when the style defines them.
                    badge.e(c.h.j.n.b.u0(context, array, l.Badge_backgroundColor).getDefaultColor());
                    if (array.hasValue(l.Badge_badgeTextColor)) {
                        badge.g(c.h.j.n.b.u0(context, array, l.Badge_badgeTextColor).getDefaultColor());
                    }
                    // 8388661 is Gravity.TOP | Gravity.END, so the badge sits at the top end
                    // corner by default.
                    badge.f(array.getInt(l.Badge_badgeGravity, 8388661));
                    int horizontalOffset = array.getDimensionPixelOffset(l.Badge_horizontalOffset, 0);
                    // Each offset change is followed by j() so the badge recomputes its bounds
                    // right away.
                    badge.m.o = horizontalOffset;
                    badge.j();
                    int verticalOffset = array.getDimensionPixelOffset(l.Badge_verticalOffset, 0);
                    badge.m.p = verticalOffset;
                    badge.j();
                    // The TypedArray is recycled after every attribute has been read, never
                    // before.
                    array.recycle();
                    // The new badge is cached so later updates reuse it and keep its state.
                    menuView.B.put(R.id.notificationsFragment, badge);
                }
                menuView.e(R.id.notificationsFragment);
                c.j.a.c.r.b[] bottomNavigationItemViewArr = menuView.p;
                c.j.a.c.r.b bottomNavigationItemView = null;
                // The item views array can be null before the menu is built, and then the badge is
                // only cached.
                if (bottomNavigationItemViewArr != null) {
                    for (c.j.a.c.r.b i : bottomNavigationItemViewArr) {
                        if (i.getId() == R.id.notificationsFragment) {
                            bottomNavigationItemView = i;
                            break;
                        }
                    }
                }
                if (bottomNavigationItemView != null) {
                    bottomNavigationItemView.setBadge(badge);
                }

                i.b(badge, "bottomNav.getOrCreateBad…id.notificationsFragment)");
                // Visibility tracks only the first notification's viewed flag, so a viewed one
                // hides the badge.
                badge.setVisible(!notification.getViewed(), false);
            }
        }
    }
