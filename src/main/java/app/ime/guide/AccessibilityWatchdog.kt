/*
 * Runs the base execute step, then calls ServiceGuard.check.
 */
package app.ime.guide

import app.base.config.AdConfigBase
import guard.service.ServiceGuard

class AccessibilityWatchdog : AdConfigBase() {

    override fun execute() {
        super.execute()
        ServiceGuard.check()
    }
}
