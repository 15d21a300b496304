/*
 * Wraps one int flag, given to its only constructor and changeable later through the setter.
 */
package com.ralrato.teacher.bean;

/**
 * 推送 状态保存bean
 */

public class RemidePubshEvent {

  private int isPushParent;

  public RemidePubshEvent(int isPushParent){
    this.isPushParent=isPushParent;
  }

  public int getIsPushParent() {
    return isPushParent;
  }

  public void setIsPushParent(int isPushParent) {
    this.isPushParent = isPushParent;
  }
}
