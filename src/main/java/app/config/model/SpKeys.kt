package app.config.model

/**
 * AUDIT_STATE_KEY values match AuditManager's STATE constants. CONTROL_STATE_KEY is read only as a
 * fallback.
 */
object SpKeys {
    // 保存 "true" / "false"
    const val CONTROL_STATE_KEY = "sp_control_state"

    // 保存审核状态 1-已展示, 2-已隐藏, 3-未设定
    const val AUDIT_STATE_KEY = "sp_audit_state"
}
