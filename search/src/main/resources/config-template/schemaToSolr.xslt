<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an index schema (<schema><templates/><fields/><highlights/></schema>) into a Solr 3.6
     schema.xml. A field has its own properties and those of the template it names:
     stored, unindexed, tokenized (text, else string), type (number, date, math, text),
     single-valued, term-vectors, dynamic-suffix (also matches "name@variant"),
     short-penalty (limit for the short length penalty similarity).
     Every document has the unique key __ID__, copied to __DOCID__ for id criteria. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>

  <xsl:template match="/schema">
    <schema name="{@name}" version="1.4">
      <types>
        <fieldType name="string" class="solr.StrField" sortMissingLast="true" omitNorms="true"/>
        <fieldType name="text" class="solr.TextField" positionIncrementGap="100">
          <analyzer>
            <tokenizer class="solr.StandardTokenizerFactory"/>
            <filter class="solr.LowerCaseFilterFactory"/>
          </analyzer>
        </fieldType>
        <fieldType name="number" class="solr.TrieDoubleField" precisionStep="0" omitNorms="true"/>
        <fieldType name="date" class="solr.TrieDateField" precisionStep="0" omitNorms="true"/>
        <fieldType name="math" class="solr.TextField">
          <analyzer>
            <tokenizer class="solr.WhitespaceTokenizerFactory"/>
            <filter class="solr.DelimitedPayloadTokenFilterFactory" encoder="float"/>
          </analyzer>
        </fieldType>
      </types>
      <fields>
        <field name="__ID__" type="string" indexed="true" stored="true" required="true"/>
        <field name="__DOCID__" type="string" indexed="true" stored="false"/>
        <xsl:for-each select="fields/field[@name != '__ID__' and @name != '__DOCID__']">
          <xsl:variable name="props" select="*| /schema/templates/template[@name = current()/@template]/*"/>
          <xsl:variable name="type">
            <xsl:choose>
              <xsl:when test="$props[self::type]"><xsl:value-of select="$props[self::type][1]/@value"/></xsl:when>
              <xsl:when test="$props[self::tokenized]">text</xsl:when>
              <xsl:otherwise>string</xsl:otherwise>
            </xsl:choose>
          </xsl:variable>
          <field name="{@name}" type="{$type}" indexed="{not($props[self::unindexed])}" stored="{boolean($props[self::stored])}"
                 multiValued="{not($props[self::single-valued])}" termVectors="{boolean($props[self::term-vectors])}"/>
          <xsl:if test="$props[self::dynamic-suffix]">
            <dynamicField name="{@name}@*" type="{$type}" indexed="{not($props[self::unindexed])}" stored="{boolean($props[self::stored])}"
                          multiValued="{not($props[self::single-valued])}"/>
          </xsl:if>
        </xsl:for-each>
      </fields>
      <uniqueKey>__ID__</uniqueKey>
      <copyField source="__ID__" dest="__DOCID__"/>
      <similarity class="pl.edu.sybeto.yadda.search.solr.ShortLengthPenaltySimilarityFactory">
        <xsl:for-each select="fields/field">
          <xsl:variable name="penalty" select="(*[self::short-penalty] | /schema/templates/template[@name = current()/@template]/short-penalty)[1]/@value"/>
          <xsl:if test="$penalty">
            <str name="{@name}"><xsl:value-of select="$penalty"/></str>
          </xsl:if>
        </xsl:for-each>
      </similarity>
    </schema>
  </xsl:template>
</xsl:stylesheet>
