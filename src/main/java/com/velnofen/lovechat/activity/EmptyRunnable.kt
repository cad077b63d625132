/*
 * No-op Runnable, used where a callback is required but nothing should follow.
 */
package com.velnofen.lovechat.activity

object EmptyRunnable : Runnable {
    override fun run() {

    }
}
