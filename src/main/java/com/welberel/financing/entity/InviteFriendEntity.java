/*
 * Adds the QR code, download link and invite URL strings to the shared result fields.
 */
package com.welberel.financing.entity;

public class InviteFriendEntity extends BaseEntity{
public String QRcode;
public String downloadLink;
public String inviteFriendsUrl;
}
