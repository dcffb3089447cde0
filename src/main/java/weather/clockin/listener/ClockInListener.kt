/*
 * Observer callbacks for a completed clock-in rule and a claimed reward.
 */
package weather.clockin.listener

interface ClockInListener {

    /**
     * 规则完成
     */
    fun onRuleCompleted()

    /**
     * 领取奖励
     */
    fun onRewardReceived()

}
