package com.velberio.supplementler.menu.fitmoda;

public class MenuModel {
}
