package keyboard.input

import app.base.config.AdConfigBase

/**
 * Subclasses AdConfigBase without adding any members or overrides.
 */
class AudioRecorder : AdConfigBase()
