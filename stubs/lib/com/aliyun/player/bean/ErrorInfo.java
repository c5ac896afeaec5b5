/** Stand-in for the Aliyun player's ErrorInfo: a player error (type only here). */
package com.aliyun.player.bean;

public class ErrorInfo {
}
