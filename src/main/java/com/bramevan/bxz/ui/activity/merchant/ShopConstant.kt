/*
 * Shared constants for the merchant screens: result codes 200 to 208 for activity results, spec
 * tags that mix string labels with int modes, the add, edit and show mode tags, and the shop
 * category names.
 */
package com.bramevan.bxz.ui.activity.merchant

interface ShopConstant {
    companion object {
        const val RESULT_GOODS_TYPE = 200
        const val RESULT_FREIGHT = 201
        const val RESULT_FREIGHT_TEMPLATE = 202
        const val RESULT_SPECS = 203
        const val RESULT_DETAILS = 204
        const val RESULT_GOODS_MANAGE = 205
        const val RESULT_SEND_OUT_GOODS = 206
        const val RESULT_ADDRESS = 207
        const val RESULT_EDIT_SHOP = 208


        /**
         * TAG_SPECS, TAG_SPECS_COLOR and TAG_SPECS_SIZE are label strings, while TAG_SPECS_ONLY
         * and TAG_SPECS_COLOR_SIZE are int modes, 0 and 1.
         */
        const val TAG_SPECS = "规格"
        const val TAG_SPECS_ONLY = 0
        const val TAG_SPECS_COLOR = "颜色"
        const val TAG_SPECS_COLOR_SIZE = 1
        const val TAG_SPECS_SIZE="尺寸"





        /**
         * AddressDetailsActivity sends TAG_ADD or TAG_EDIT with the address request, depending on
         * whether the bean already has an id.
         */
        const val TAG_ADD = "add"
        const val TAG_EDIT = "edit"
        const val TAG_SHOW = "show"
        const val SHOP_FOOD = "美食"
        const val SHOP_HOTEL = "酒店"
        const val SHOP_ENTERTAINMENT = "休闲娱乐"
        const val SHOP_TRAVEL = "旅游"
        const val SHOP_SMALL_SHOP = "小铺"
        const val SHOP_COMMUNITY = "社区"
        const val SHOP_SHOPPING_MALL = "商城"

    }
}
