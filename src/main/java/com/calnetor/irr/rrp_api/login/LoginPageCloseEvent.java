package com.calnetor.irr.rrp_api.login;

public class LoginPageCloseEvent {
}
