/*
 * Wraps extended menu items and submenus in platform MenuItem and SubMenu adapters. One wrapper is
 * cached per source, so repeated lookups return the same object. Other menu objects pass through
 * unchanged, and each cache is created on first use.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.CompactMap;
import menus.ExtendedMenuItem;
import menus.ExtendedSubMenu;

public abstract class AbstractMenuWrapper {
    public final Context context;

    /**
     * Null until the first extended item is wrapped; keyed by the original item.
     */
    public CompactMap<ExtendedMenuItem, MenuItem> menuItemWrappers;
    public CompactMap<ExtendedSubMenu, SubMenu> subMenuWrappers;

    public AbstractMenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof ExtendedMenuItem)) {
            return menuItem;
        }

        final ExtendedMenuItem supportMenuItem = (ExtendedMenuItem) menuItem;

        if (menuItemWrappers == null) {
            menuItemWrappers = new CompactMap<>();
        }

        // A miss creates the wrapper and stores it, so later calls with the same item reuse it.
        MenuItem wrappedMenuItem = menuItemWrappers.getOrDefault(menuItem, null);
        if (wrappedMenuItem == null) {
            wrappedMenuItem = new MenuItemWrapper(context, supportMenuItem);
            menuItemWrappers.put(supportMenuItem, wrappedMenuItem);
        }
        return wrappedMenuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof ExtendedSubMenu)) {
            return subMenu;
        }

        final ExtendedSubMenu supportSubMenu = (ExtendedSubMenu) subMenu;
        if (subMenuWrappers == null) {
            subMenuWrappers = new CompactMap<>();
        }

        // Same lookup-or-create pattern as wrapMenuItem, keyed by the original submenu.
        SubMenu wrappedSubMenu = subMenuWrappers.get(supportSubMenu);
        if (wrappedSubMenu == null) {
            wrappedSubMenu = new SubMenuWrapper(context, supportSubMenu);
            subMenuWrappers.put(supportSubMenu, wrappedSubMenu);
        }
        return wrappedSubMenu;
    }
}
