package com.module.store_module;

import com.common.base.NavbarActivity;

/**
 * The store orders of one status set, under the "title" extra. The list itself is not in the
 * sources: the screen shows its title only.
 */
public class StoreOrderStatusActivity extends NavbarActivity {
}
