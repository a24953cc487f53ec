/*
 * Keeps the withdraw tool switch as a boolean in the shared MMKV store.
 */
package com.branevan.game.business.util

import com.branevan.game.utils.util.KVUtil

/** Switches of the debug build's test tools, kept in the key-value store. */
object TestDataUtil {
    /**
     * The key of the switch. A key never written reads as the default, true.
     */
    private const val WITHDRAW_TOOL = "withdraw_tool"

    /** The simulated withdraw tool is open until it has been used once. */
    fun isWithdrawToolOpen(): Boolean = KVUtil.getInstance().decodeBool(WITHDRAW_TOOL, true)

    fun writeWithdrawTool(open: Boolean) {
        KVUtil.getInstance().encode(WITHDRAW_TOOL, open)
    }
}
