<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.8" name="tiles" tilewidth="54" tileheight="54" tilecount="160" columns="16">
 <image source="tiles.png" width="864" height="540"/>
</tileset>
