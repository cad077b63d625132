/*
 * Groups event name string constants for agreement, input setup, click and finish steps.
 */
package qewE.eQqwqww.qWEQEeQW.events

object EventNames {
	/**
	 * The body is empty, so calling reset has no effect.
	 */
	fun reset() {}

	const val POP_AGREEMENT = "Pop_Agreement"

	const val INPUT_SET_1ST = "Input_Set_1st"
	const val OUT = "Out"

	const val AGREE = "Agree"

	const val INPUT_RESET = "Input_ReSet"

	const val INPUT_SET_2ND = "Input_Set_2nd"

	const val CLICK = "Click"

	const val FINISH = "Finish"


}
