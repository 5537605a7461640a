/*
 * Pairs a numeric error code with a RuntimeException message built from that code and optional
 * text, so callers can branch on errorCode instead of parsing text. The companion holds known code
 * values and one shared timeout instance.
 */
package com.obvavo.core.common

class RequestApiException : RuntimeException {
    /**
     * Assigned in every constructor; errorMsg is kept only inside the message text.
     */
    val errorCode: Int

    /**
     * For example, code 10005 yields the message "errorCode = 10005".
     */
    constructor(errorCode: Int) : super("errorCode = $errorCode") {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, errorMsg: String) : super("errorCode = $errorCode , errorMsg = $errorMsg") {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, errorMsg: String, throwable: Throwable) : super("errorCode = $errorCode , errorMsg = $errorMsg", throwable) {
        this.errorCode = errorCode
    }

    companion object {
        const val ERROR_CODE_DATA_ERROR = 10005
        const val ERROR_CODE_RECEIVE_CASH_FAILED = 10002
        const val ERROR_CODE_RECEIVE_REWARD_FAILED_USE_UP = 50001
        const val ERROR_CODE_CASH_REWARD_SOURCE_NOT_SUPPORT = 50000
        const val ERROR_CODE_IDIOM_DATA_INIT_FAILED = 50002

        //抽奖操作扣除用户抽奖次数错误码
        const val ERROR_CODE_DEDUCT_USE_OPPORTUNITIES_FAILED = 50003

        const val ERROR_CODE_EXTRACTION_FAILED_REPEATED = 50004
        const val ERROR_CODE_EXTRACTION_FAILED_PROPS_NOT_COLLECTED = 50005
        const val ERROR_CODE_EXTRACTION_FAILED_CASH_NOT_COLLECTED = 50006

        //抽奖活动不支持的错误码
        const val ERROR_CODE_EXTRACTION_ACTIVITIES_NOT_SUPPORT = 50007

        //抽奖活动时间异常
        const val ERROR_CODE_EXTRACTION_ACTIVITIES_START_TIME_EXCEPTION = 50008

        //抽奖活动状态异常
        const val ERROR_CODE_EXTRACTION_ACTIVITIES_STATUS_NOT_SUPPORT = 50009

        //以下为function错误码
        //列表为空
        const val ERROR_CODE_THE_LIST_TO_BE_UNINSTALL_IS_EMPTY = 60000

        //function类型不支持的错误码
        const val ERROR_CODE_FUNCTION_TYPE_NOT_SUPPORT = 60001

        /**
         * One shared instance, so its stack trace is the one captured at companion initialization,
         * not where it is thrown.
         */
        val NETWORK_TIMEOUT = RequestApiException(10000, "Network timeout, please try again later")
    }
}
